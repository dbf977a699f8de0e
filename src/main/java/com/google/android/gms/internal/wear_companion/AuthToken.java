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
}
