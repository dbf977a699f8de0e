/*
 * Callbacks for an entry that is added with its settings builder, or removed by its id.
 */
package com.google.android.gms.internal.wear_companion;

import app.companion.CompanionSettingsBuilder;

public interface ResultListener2 {
    void onAdded(String id, CompanionSettingsBuilder settings);

    void onRemoved(String id);
}
