/*
 * Contract for registering with a ComponentActivity through the ActivityResultRegistry passed in
 * alongside that activity.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistrar {
    void registerWith(ComponentActivity componentActivity, ActivityResultRegistry activityResultRegistry);
}
