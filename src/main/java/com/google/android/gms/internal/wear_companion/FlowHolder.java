/*
 * Keeps a CarrierWebViewCallbackImpl, set once at construction and reachable from package code as
 * delegate.
 */
package com.google.android.gms.internal.wear_companion;

public final class FlowHolder {
    final CarrierWebViewCallbackImpl delegate;

    FlowHolder(CarrierWebViewCallbackImpl carrierWebViewCallbackImpl) {
        this.delegate = carrierWebViewCallbackImpl;
    }
}
