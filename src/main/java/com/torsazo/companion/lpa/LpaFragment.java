/*
 * Holds the LPA page's dialog, receiver and activity helper, which the fragment component fills
 * through LpaFragmentInjector when inject() first runs.
 */
package com.torsazo.companion.lpa;

import android.content.BroadcastReceiver;

import androidx.appcompat.app.AlertDialog;

import com.torsazo.android.common.utils.ActivityHelper;

import dagger.hilt.internal.UnsafeCasts;

/** The LPA (eSIM profile) page; its dialog, receiver and activity helper are injected. */
public class LpaFragment extends com.torsazo.w3device.BaseHiltFragment {
    /**
     * Package-private so the injector in this package can assign it.
     */
    AlertDialog dialog;
    BroadcastReceiver receiver;
    ActivityHelper activityHelper;
    private boolean injected;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LpaEntryPoints.Fragments) generatedComponent()).injectLpaFragment((LpaFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
