package com.google.android.gms.internal.wear_companion;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The authentication a request brings along: the subscription operations hand on, as its token
 * and profile name, the URL the carrier's login page ended at (the web page step's openIdUrl), whose
 * OpenID Connect authorization code and state the flow exchanges for a token; the session token
 * stays empty, so without a code the flow authenticates with the carrier itself.
 */
public class AuthToken {
    private String token;
    private String profileName;
    private String sessionToken;

    public String getToken() {
        return token;
    }

    /**
     * The URL the carrier's login page ended at ("" when there is none): its {@code code} and
     * {@code state}, and the URL without its query as the redirect URI the code was given at.
     */
    public void setToken(String token) {
        this.token = token;
        Uri url = token == null ? null : Uri.parse(token);
        if (url == null || !url.isHierarchical()) return;
        authorizationCode = url.getQueryParameter("code");
        authState = url.getQueryParameter("state");
        if (authorizationCode != null) {
            redirectUri = url.buildUpon().clearQuery().fragment(null).build().toString();
        }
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
    // authorization code with its redirect URI and state, read from the token; an EAP-AKA answer,
    // SMS OTP's number and code, which the app's requests bring none of).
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
