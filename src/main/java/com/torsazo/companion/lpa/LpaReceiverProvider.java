/*
 * Static factory that delegates to LpaFragmentModule.provideReceiver; the receiver it returns
 * dismisses the given dialog on every broadcast it gets, but only while that dialog is showing.
 */
package com.torsazo.companion.lpa;

import android.content.BroadcastReceiver;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torsazo.android.common.utils.ActivityHelper;

/** Factory for the LPA screen's receiver. */
public final class LpaReceiverProvider {
    private LpaReceiverProvider() {}

    public static BroadcastReceiver provide(LpaFragmentModule module, FragmentActivity activity, AlertDialog dialog,
            ActivityHelper helper) {
        return module.provideReceiver(activity, dialog, helper);
    }
}
