package com.torsazo.health.companion.system;

import android.content.Context;

import com.torsazo.android.common.utils.CommonUtils;

/**
 * The health module's view of the companion system: simple mode as {@link CompanionSystem} reads
 * it, and whether a device's page shows an app's page, kept in the app settings as
 * "device_page_DEVICE_APP" (names chosen in this build).
 */
public final class CompanionSystemManager {

    private static final CompanionSystemManager INSTANCE = new CompanionSystemManager();

    private CompanionSystemManager() {
    }

    public static CompanionSystemManager getInstance() {
        return INSTANCE;
    }

    public boolean isSimpleMode() {
        return CompanionSystem.getInstance().isSimpleMode();
    }

    public void setDevicePageState(String deviceId, String appId, boolean shown) {
        CommonUtils.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("device_page_" + deviceId + "_" + appId, shown).apply();
    }
}
