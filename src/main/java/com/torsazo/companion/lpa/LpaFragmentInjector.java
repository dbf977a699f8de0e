/*
 * Static setters that the fragment component calls to fill LpaFragment's package-private fields;
 * each one assigns a single field and overwrites any earlier value.
 */
package com.torsazo.companion.lpa;

import android.content.BroadcastReceiver;

import androidx.appcompat.app.AlertDialog;

import com.torsazo.android.common.utils.ActivityHelper;

/** Sets LpaFragment's injected fields. */
public final class LpaFragmentInjector {
    private LpaFragmentInjector() {}

    /**
     * There is no null check, so a null dialog is stored as given.
     */
    public static void injectDialog(LpaFragment fragment, AlertDialog dialog) {
        fragment.dialog = dialog;
    }

    public static void injectReceiver(LpaFragment fragment, BroadcastReceiver receiver) {
        fragment.receiver = receiver;
    }

    public static void injectActivityHelper(LpaFragment fragment, ActivityHelper helper) {
        fragment.activityHelper = helper;
    }
}
