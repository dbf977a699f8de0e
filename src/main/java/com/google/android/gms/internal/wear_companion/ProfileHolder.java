package com.google.android.gms.internal.wear_companion;

/**
 * Holds an OdsaWebViewCallback, which code in the package reads through delegate.
 */
public final class ProfileHolder {
    final OdsaWebViewCallback delegate;

    ProfileHolder(OdsaWebViewCallback callback) {
        this.delegate = callback;
    }
}
