package com.google.android.gms.internal.wear_companion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.common.io.BaseEncoding;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The SIM in one slot, as the ODSA engine reads it through TelephonyManager: its IMSI, the
 * device's IMEI, the EAP-AKA identity (NAI), and the SIM's answer to an entitlement server's
 * EAP-AKA challenge (RFC 4187), turned into the EAP-Response with AT_RES and AT_MAC.
 */
public class RestConfig {
    private static final int AT_RAND = 1;
    private static final int AT_AUTN = 2;
    private static final int AT_RES = 3;
    private static final int AT_MAC = 11;

    private final TelephonyManager telephonyManager;
    private final int slotIndex;

    @SuppressLint("MissingPermission")
    public RestConfig(Context context, int slotIndex) {
        this.slotIndex = slotIndex;
        TelephonyManager manager = context.getSystemService(TelephonyManager.class);
        try {
            SubscriptionInfo info = context.getSystemService(SubscriptionManager.class)
                    .getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            if (info != null) manager = manager.createForSubscriptionId(info.getSubscriptionId());
        } catch (SecurityException e) {
            // Without phone state permission the default subscription's manager answers.
        }
        this.telephonyManager = manager;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getSubscriberId() {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getImsi() {
        return getSubscriberId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            return telephonyManager.getImei(slotIndex);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The SIM's state in the slot (TelephonyManager.SIM_STATE_*; 5 is ready). */
    public int getProtocol() {
        return telephonyManager.getSimState(slotIndex);
    }

    /** The IMSI in NAI form: IMSI@nai.epc.mncMNC.mccMCC.3gppnetwork.org (3GPP TS 23.003). */
    public String getImsiInNai() {
        String imsi = getImsi();
        String operator = telephonyManager.getSimOperator();
        if (imsi == null || operator == null || operator.length() < 5) return imsi;
        String mnc = operator.substring(3);
        return imsi + "@nai.epc.mnc" + (mnc.length() == 2 ? "0" + mnc : mnc) + ".mcc"
                + operator.substring(0, 3) + ".3gppnetwork.org";
    }

    /** The EAP-AKA permanent identity: "0" before the IMSI in NAI form (RFC 4187). */
    public String getNai() {
        String nai = getImsiInNai();
        return nai == null ? null : "0" + nai;
    }

    /**
     * Answers an EAP-Request/AKA-Challenge (base64): the SIM authenticates its RAND and AUTN and
     * the answer is the EAP-Response/AKA-Challenge (base64) with the SIM's RES and the message's
     * AT_MAC under K_aut (RFC 4187's key derivation is KeyStreamDeriver's). A SIM that gives no
     * answer, or a sequence failure, throws EapAkaRetryException; a packet that is no challenge,
     * EapAkaAuthException.
     */
    public String transformEapResponse(String challenge) {
        byte[] request = Base64.decode(challenge, Base64.NO_WRAP);
        byte[] rand = attribute(request, AT_RAND);
        byte[] autn = attribute(request, AT_AUTN);
        if (request.length < 8 || request[4] != 23 || rand == null || autn == null) {
            throw new EapAkaAuthException("not an EAP-AKA challenge");
        }
        byte[] input = new byte[34];
        input[0] = 16;
        System.arraycopy(rand, 2, input, 1, 16);
        input[17] = 16;
        System.arraycopy(autn, 2, input, 18, 16);
        String answer = telephonyManager.getIccAuthentication(TelephonyManager.APPTYPE_USIM,
                TelephonyManager.AUTHTYPE_EAP_AKA, Base64.encodeToString(input, Base64.NO_WRAP));
        byte[] sim = answer == null ? null : Base64.decode(answer, Base64.NO_WRAP);
        if (sim == null || sim.length < 2 || (sim[0] & 0xff) != 0xdb) {
            throw new EapAkaRetryException("no EAP-AKA answer from the SIM");
        }
        int at = 1;
        byte[] res = Arrays.copyOfRange(sim, at + 1, at + 1 + sim[at]);
        at += 1 + sim[at];
        byte[] ck = Arrays.copyOfRange(sim, at + 1, at + 1 + sim[at]);
        at += 1 + sim[at];
        byte[] ik = Arrays.copyOfRange(sim, at + 1, at + 1 + sim[at]);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {2, request[1], 0, 0, 23, 1, 0, 0}, 0, 8);
        int resLength = (res.length + 3) / 4 * 4;
        out.write(AT_RES);
        out.write(1 + resLength / 4);
        out.write(res.length * 8 >> 8);
        out.write(res.length * 8);
        out.write(Arrays.copyOf(res, resLength), 0, resLength);
        int macAt = out.size() + 4;
        out.write(new byte[] {AT_MAC, 5, 0, 0}, 0, 4);
        out.write(new byte[16], 0, 16);
        byte[] response = out.toByteArray();
        response[2] = (byte) (response.length >> 8);
        response[3] = (byte) response.length;
        try {
            byte[] keys = new byte[40];
            KeyStreamDeriver.deriveKeys(
                    sha1(concat(getNai().getBytes(StandardCharsets.UTF_8), ik, ck)), keys);
            byte[] kAut = Arrays.copyOfRange(keys, 16, 32);
            byte[] mac = BaseEncoding.base16().lowerCase()
                    .decode(HmacSha1Calculator.calculateHmacSha1Hex(response, kAut));
            System.arraycopy(mac, 0, response, macAt, 16);
        } catch (Exception e) {
            throw new EapAkaAuthException(e);
        }
        return Base64.encodeToString(response, Base64.NO_WRAP);
    }

    /** The value of the first attribute of a type in an EAP-AKA packet, or null. */
    private static byte[] attribute(byte[] packet, int type) {
        for (int at = 8; at + 1 < packet.length && packet[at + 1] > 0; at += 4 * packet[at + 1]) {
            if (packet[at] == type) {
                int end = Math.min(packet.length, at + 4 * packet[at + 1]);
                return Arrays.copyOfRange(packet, at + 2, end);
            }
        }
        return null;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static byte[] sha1(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }
}
