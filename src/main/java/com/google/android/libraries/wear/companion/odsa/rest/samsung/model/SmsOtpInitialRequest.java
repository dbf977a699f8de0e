/*
 * Assembles the fields of an initial SMS one-time-password request from the caller's identifiers,
 * the token held by TokenStore and the current SessionManager session state. Callers use make,
 * which rejects a null terminal id before the private constructor reads the session. Several
 * fields carry version annotations from this package and stay null when their session condition
 * does not hold, and the getters return the stored values unchanged.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import android.os.Build;

import com.google.android.gms.internal.wear_companion.TokenStore;
import com.google.android.gms.internal.wear_companion.SessionManager;
import com.google.android.gms.internal.wear_companion.ProtocolVersion;

public class SmsOtpInitialRequest extends RequestBase {
    private String terminal_id;
    @VersionedField(version = "1.13")
    private String imsi;
    @VersionedFieldV2(version = "1.14")
    private String IMSI;
    private String token;
    @VersionedFieldV2(version = "1.13")
    private String app;
    @VersionedFieldV2(version = "5.00")
    private String entitlement_version;
    private Integer SMS_port;
    private String msisdn;
    @VersionedFieldV2(version = "1.14")
    private String terminal_vendor;
    @VersionedFieldV2(version = "1.14")
    private String terminal_model;
    @VersionedFieldV2(version = "1.14")
    private String terminal_sw_version;
    @VersionedFieldV2(version = "1.14")
    private Integer vers;
    
    private SmsOtpInitialRequest(final String terminalId, final String imsi, final String IMSI, final String msisdn) {
        this.terminal_id = terminalId;
        this.imsi = imsi;
        this.IMSI = IMSI;
        this.token = TokenStore.getToken();

        // The app value follows the session protocol number: 3 takes it from zzL(), 1 uses the
        // fixed name "CompanionDevice", and any other number leaves app null.
        if (SessionManager.getSessionState().getProtocol() == 3) {
            this.app = SessionManager.getSessionState().zzL();
        } else if (SessionManager.getSessionState().getProtocol() == 1) {
            this.app = "CompanionDevice";
        }

        // Only a version comparing equal to 5.0 maps to "2.0"; one comparing at or above 6.0 is
        // sent as its own string, and anything else, such as a version between 5.0 and 6.0 or
        // below 5.0, leaves the field null.
        if (SessionManager.getSessionState().getProtocolVersion().compareVersion(new ProtocolVersion("5.0")) == 0) {
            this.entitlement_version = "2.0";
        } else if (SessionManager.getSessionState().getProtocolVersion().compareVersion(new ProtocolVersion("6.0")) >= 0) {
            this.entitlement_version = SessionManager.getSessionState().getProtocolVersion().toString();
        } else {
            this.entitlement_version = null;
        }

        // The port is fixed at 0 for every request.
        this.SMS_port = 0;
        this.msisdn = msisdn;

        // The device fields and vers are filled only when zzbr() is true; otherwise they stay
        // null.
        if (SessionManager.getSessionState().zzbr()) {
            this.terminal_vendor = Build.MANUFACTURER;
            this.terminal_model = Build.MODEL;
            this.terminal_sw_version = Build.VERSION.RELEASE;
            this.vers = SessionManager.getSessionState().getVersion();
        }
    }
    
    /**
     * Only terminal_id is checked; imsi, IMSI and msisdn may be null and are stored as given.
     */
    public static SmsOtpInitialRequest make(final String terminal_id, final String imsi, final String IMSI, final String msisdn) throws IllegalArgumentException {
        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }
        
        return new SmsOtpInitialRequest(terminal_id, imsi, IMSI, msisdn);
    }

    public String getApp() {
        return app;
    }

    public String getEntitlement_version() {
        return entitlement_version;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public Integer getSMS_port() {
        return SMS_port;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getTerminal_model() {
        return terminal_model;
    }

    public String getTerminal_sw_version() {
        return terminal_sw_version;
    }

    public String getTerminal_vendor() {
        return terminal_vendor;
    }

    public String getToken() {
        return token;
    }

    public Integer getVers() {
        return vers;
    }
}
