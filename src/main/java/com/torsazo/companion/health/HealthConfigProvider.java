/*
 * Provides the saved primary card keys, or the two default cards when none have been saved.
 */
package com.torsazo.companion.health;

import android.content.Context;

public final class HealthConfigProvider {
    public static String provide(HealthConfigModule module, Context context) {
        return HealthConfigModule.primaryCards(context);
    }
}
