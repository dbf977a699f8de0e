/*
 * Contract for objects that attach to a ComponentActivity and accept an ActivityResultRegistrar as
 * callback.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.activity.ComponentActivity;

public interface ActivityRegistrar {
    void attach(ComponentActivity componentActivity);

    void setCallback(ActivityResultRegistrar activityResultRegistrar);
}
