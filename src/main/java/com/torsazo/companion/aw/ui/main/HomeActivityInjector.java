/*
 * Static setters the activity's component calls to fill HomeActivity's two public fields; each one
 * only assigns, so a repeated call replaces the earlier value.
 */
package com.torsazo.companion.aw.ui.main;

import bugreporting.BugReportHelperImpl;
import caltavo.CaltaVoManager;
import javax.inject.Provider;

/** Sets HomeActivity's injected fields. */
public final class HomeActivityInjector {
    private HomeActivityInjector() {}

    /**
     * The Provider itself is stored, so no helper exists until get() is called.
     */
    public static void injectBugReportHelper(HomeActivity activity, Provider<BugReportHelperImpl> helper) {
        activity.bugReportHelper = helper;
    }

    public static void injectSetupStateStore(HomeActivity activity, CaltaVoManager store) {
        activity.setupStateStore = store;
    }
}
