/*
 * Contract for reading a shared token and attaching or detaching its broadcast receiver.
 */
package com.google.android.gms.internal.wear_companion;

public interface SharedTokenProvider {
    String getToken();
    void registerReceiver();
    void unregisterReceiver();
}
