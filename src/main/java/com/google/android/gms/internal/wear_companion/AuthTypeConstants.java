/*
 * Integer codes and display names for the authentication methods, each method owning its own block
 * of ten: shared token 0–3, EAP-AKA 10–14, OpenID 20–25, OAuth2 30–34, cellular 40–44, SMS OTP
 * 50–56 and IP auth 60–64, plus 71 and 72 outside every block.
 */
package com.google.android.gms.internal.wear_companion;

public class AuthTypeConstants {
    /**
     * 71 and 72 lie past the last method block (60–64), so they collide with no per-method code.
     */
    public static final int EXTRA_FIRST = 71;
    public static final int EXTRA_SECOND = 72;

    public static final String SHARED_TOKEN_NAME = "SHARED TOKEN";

    /**
     * The shared-token codes start at zero and SHARED_TOKEN_LAST equals 3, the highest value in
     * this block.
     */
    public static final int SHARED_TOKEN_NONE = 0;
    public static final int SHARED_TOKEN_SIM = 1;
    public static final int SHARED_TOKEN_ALT = 2;
    public static final int SHARED_TOKEN_LAST = 3;

    public static final String EAP_AKA_NAME = "EAP-AKA";

    /**
     * The blocks must stay disjoint: a new code that reused another block's number would be
     * indistinguishable from it wherever these ints are compared.
     */
    public static final int EAP_AKA_FIRST = 10;
    public static final int EAP_AKA_SECOND = 11;
    public static final int EAP_AKA_THIRD = 12;
    public static final int EAP_AKA_FOURTH = 13;
    public static final int EAP_AKA_FIFTH = 14;

    public static final String OPENID_CONNECT_NAME = "OpenID Connect";

    public static final int OPENID_FIRST = 20;
    public static final int OPENID_SECOND = 21;
    public static final int OPENID_THIRD = 22;
    public static final int OPENID_FOURTH = 23;
    public static final int OPENID_FIFTH = 24;
    public static final int OPENID_SIXTH = 25;

    public static final String OAUTH2_NAME = "OAuth2.0";

    public static final int OAUTH2_FIRST = 30;
    public static final int OAUTH2_SECOND = 31;
    public static final int OAUTH2_THIRD = 32;
    public static final int OAUTH2_FOURTH = 33;
    public static final int OAUTH2_FIFTH = 34;

    public static final String CELLULAR_NETWORK_NAME = "Cellular Network Based";

    /**
     * The CNB module reports failures with CELLULAR_FOURTH (43), and its second-response callback
     * posts the literal 42, the same value as CELLULAR_THIRD, together with the parsed token on
     * success.
     */
    public static final int CELLULAR_FIRST = 40;
    public static final int CELLULAR_SECOND = 41;
    public static final int CELLULAR_THIRD = 42;
    public static final int CELLULAR_FOURTH = 43;
    public static final int CELLULAR_FIFTH = 44;

    public static final String SMS_OTP_NAME = "SMS OTP";

    public static final int SMS_OTP_FIRST = 50;
    public static final int SMS_OTP_SECOND = 51;
    public static final int SMS_OTP_THIRD = 52;
    public static final int SMS_OTP_FOURTH = 53;
    public static final int SMS_OTP_FIFTH = 54;
    public static final int SMS_OTP_SIXTH = 55;
    public static final int SMS_OTP_SEVENTH = 56;

    public static final String IP_AUTH_NAME = "IP Auth";

    public static final int IP_AUTH_FIRST = 60;
    public static final int IP_AUTH_SECOND = 61;
    public static final int IP_AUTH_THIRD = 62;
    public static final int IP_AUTH_FOURTH = 63;
    public static final int IP_AUTH_FIFTH = 64;
}
