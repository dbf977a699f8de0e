/*
 * Keeps a SamsungWebViewCallback as the package-visible delegate, set once at construction.
 */
package com.google.android.gms.internal.wear_companion;

public final class SessionHolder {
    final SamsungWebViewCallback delegate;

    SessionHolder(SamsungWebViewCallback callback) {
        this.delegate = callback;
    }
}
