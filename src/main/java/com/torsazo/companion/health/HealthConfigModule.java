package com.torsazo.companion.health;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The health home's card configuration: the keys of the cards the grid shows, in order, and the
 * keys the user has hidden, kept in the app's preferences. The grid shows the default cards until
 * the card management screen saves an arrangement.
 */
public class HealthConfigModule {
    static final String DEFAULT_PRIMARY = "CARD_HEALTH_CONNECT,CARD_MCU_ACTIVITY";
    static final String DEFAULT_SECONDARY = "CARD_TEMPERATION";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("health_cards", Context.MODE_PRIVATE);
    }

    /** The shown card keys, comma separated, in grid order. */
    static String primaryCards(Context context) {
        return prefs(context).getString("primary", DEFAULT_PRIMARY);
    }

    static String secondaryCards(Context context) {
        return prefs(context).getString("secondary", DEFAULT_SECONDARY);
    }

    static void saveCards(Context context, String primary, String secondary) {
        prefs(context).edit().putString("primary", primary).putString("secondary", secondary).apply();
    }
}
