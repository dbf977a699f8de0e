/*
 * Keeps an EricssonWebViewCallback, set once at construction, as the package-visible delegate.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProfileHolder {
    final EricssonWebViewCallback delegate;

    ProfileHolder(EricssonWebViewCallback callback) {
        this.delegate = callback;
    }
}
