package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The entitlement tokens of the ODSA session, kept across sessions in the app's preferences: the
 * server's authentication token, the subscription id that the push registration was made for, the
 * notification tokens by app store id and the app's metadata. init must run before any other call;
 * onInit reloads the saved values at the start of each session.
 */
public final class TokenStore {
    private static final String PREFS = "odsa_token_store";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PREV_SUBSCRIPTION_ID = "prev_subscription_id";
    private static final String KEY_APP_META_DATA = "app_meta_data";
    private static final String NOTIF_TOKEN_PREFIX = "notif_token.";

    private static SharedPreferences preferences;
    private static String token;
    private static String prevSubscriptionId;
    private static final Map<String, String> tokenMap = new HashMap<>();

    private TokenStore() {}

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            onInit();
        }
    }

    public static synchronized void onInit() {
        token = preferences.getString(KEY_TOKEN, null);
        prevSubscriptionId = preferences.getString(KEY_PREV_SUBSCRIPTION_ID, null);
        tokenMap.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(NOTIF_TOKEN_PREFIX) && entry.getValue() instanceof String) {
                tokenMap.put(entry.getKey().substring(NOTIF_TOKEN_PREFIX.length()), (String) entry.getValue());
            }
        }
    }

    public static synchronized String getToken() {
        return token;
    }

    /** A null token removes the saved one. */
    public static synchronized void setToken(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(KEY_TOKEN);
        } else {
            editor.putString(KEY_TOKEN, value);
        }
        if (!editor.commit()) {
            throw new TokenCanNotBeSavedException("the token could not be saved");
        }
        token = value;
    }

    /** Forgets the token, the push registration's subscription id and the notification tokens. */
    public static synchronized void deleteToken() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_TOKEN).remove(KEY_PREV_SUBSCRIPTION_ID);
        for (String key : tokenMap.keySet()) {
            editor.remove(NOTIF_TOKEN_PREFIX + key);
        }
        editor.commit();
        token = null;
        prevSubscriptionId = null;
        tokenMap.clear();
    }

    public static synchronized Map<String, String> getTokenMap() {
        return tokenMap;
    }

    public static synchronized String getPrevSubscriptionId() {
        return prevSubscriptionId;
    }

    public static synchronized void setPrevSubscriptionId(String subscriptionId) {
        preferences.edit().putString(KEY_PREV_SUBSCRIPTION_ID, subscriptionId).commit();
        prevSubscriptionId = subscriptionId;
    }

    public static synchronized String getAppMetaDataJson() {
        return preferences.getString(KEY_APP_META_DATA, null);
    }
}
