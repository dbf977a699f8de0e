/*
 * Contract for start, stop and destroy lifecycle notifications.
 */
package com.google.android.gms.internal.wear_companion;

public interface LifecycleCallbacks {
    void onDestroy();

    void onStart();

    void onStop();
}
