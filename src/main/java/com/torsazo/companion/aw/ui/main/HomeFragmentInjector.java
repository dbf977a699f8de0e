/*
 * Static setters the component calls to assign HomeFragment's injected fields, one field per
 * method, under field names that differ from the method names. The two dialogs are held as dagger
 * Lazy, so each one is built on its first get() and the same instance is returned afterwards.
 */
package com.torsazo.companion.aw.ui.main;

import androidx.appcompat.app.AlertDialog;

import dagger.Lazy;
import logout.LogoutManager;
import push.PushApiHelper;

/** Sets HomeFragment's injected fields. */
public final class HomeFragmentInjector {
    private HomeFragmentInjector() {}

    public static void injectHomeDialog(HomeFragment fragment, Lazy<AlertDialog> dialog) {
        fragment.alterDialogFactory = dialog;
    }

    public static void injectSecondaryHomeDialog(HomeFragment fragment, Lazy<AlertDialog> dialog) {
        fragment.piiAlterDialog = dialog;
    }

    /**
     * The LogoutManager listener is stored in the field logOutView.
     */
    public static void injectPromptController(HomeFragment fragment, LogoutManager.Listener listener) {
        fragment.logOutView = listener;
    }

    public static void injectPushManager(HomeFragment fragment, PushApiHelper pushManager) {
        fragment.pushApiHelper = pushManager;
    }
}
