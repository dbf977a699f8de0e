/*
 * Returns the fully qualified WatchViewModel class name, used as the key by
 * WatchViewModelKeyProvider.
 */
package com.torsazo.w3device;

public final class WatchViewModelClass {
    public static String getClassName() {
        return "com.torsazo.w3device.WatchViewModel";
    }
}
