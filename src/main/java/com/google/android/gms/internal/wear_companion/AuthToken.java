package com.google.android.gms.internal.wear_companion;

import android.text.TextUtils;

/**
 * The authentication a request brings along: the app names the companion's profile by its
 * token and profile name; the session token stays empty, so the flow authenticates with the
 * carrier itself.
 */
public class AuthToken {
    private String token;
    private String profileName;
    private String sessionToken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(sessionToken);
    }

    // What the user gave to an authentication step the flow asked for (OpenID Connect's
    // authorization code with its redirect URI and state, an EAP-AKA answer, SMS OTP's number and
    // code). The app's requests bring none, so the flow authenticates from the start.
    private String authorizationCode;
    private String redirectUri;
    private String authState;
    private String eapResponse;
    private String msisdn;
    private String otpCode;

    /** The EAP-AKA answer. */
    public String zza() {
        return eapResponse;
    }

    /** The OpenID Connect authorization code. */
    public String zzb() {
        return authorizationCode;
    }

    /** The phone number SMS OTP asked for. */
    public String zzc() {
        return msisdn;
    }

    public String zzd() {
        return redirectUri;
    }

    /** The SMS OTP code. */
    public String zze() {
        return otpCode;
    }

    public String zzf() {
        return authState;
    }

    public boolean zzm() {
        return !TextUtils.isEmpty(eapResponse);
    }

    public boolean zzn() {
        return !TextUtils.isEmpty(authorizationCode);
    }

    public boolean zzo() {
        return !TextUtils.isEmpty(msisdn);
    }

    public boolean zzp() {
        return !TextUtils.isEmpty(redirectUri);
    }

    public boolean zzq() {
        return !TextUtils.isEmpty(otpCode);
    }
}
