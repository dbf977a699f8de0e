package com.torsazo.companion.lpa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torsazo.android.common.utils.ActivityHelper;

/** Fragment-level bindings of the LPA screen: its dialog, its receiver and its activity helper. */
public class LpaFragmentModule {
    public AlertDialog provideDialog(FragmentActivity activity) {
        return new AlertDialog.Builder(activity).setCancelable(false).create();
    }

    /** The receiver closes the screen's dialog when the result it waits for arrives. */
    public BroadcastReceiver provideReceiver(FragmentActivity activity, AlertDialog dialog, ActivityHelper helper) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }

    public ActivityHelper provideActivityHelper(FragmentActivity activity) {
        return new ActivityHelper(activity);
    }
}
