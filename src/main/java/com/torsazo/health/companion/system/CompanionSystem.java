package com.torsazo.health.companion.system;

import android.content.Context;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The app's system state that the health pages follow. In simple mode (the app's stored setting
 * "simple_mode", off unless stored; nothing in this build turns it on) the workout pages offer no
 * end-workout or share action.
 */
public final class CompanionSystem {

    private static final CompanionSystem INSTANCE = new CompanionSystem();

    private CompanionSystem() {
    }

    public static CompanionSystem getInstance() {
        return INSTANCE;
    }

    public boolean isSimpleMode() {
        return CommonUtils.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getBoolean("simple_mode", false);
    }
}
