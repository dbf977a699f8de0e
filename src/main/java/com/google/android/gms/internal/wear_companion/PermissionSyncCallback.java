/*
 * Callback with two methods: one receives an int alone, the other a String and an int.
 */
package com.google.android.gms.internal.wear_companion;

public interface PermissionSyncCallback {
    void onResult(int value);

    void onPermissionSynced(String str, int value);
}
