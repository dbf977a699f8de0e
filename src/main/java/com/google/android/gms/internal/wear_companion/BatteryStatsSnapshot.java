/*
 * Typed read-only view over battery statistics held in a wearable DataMap, whose entries are
 * copied into a map of its own at construction. Plain getters read fixed keys with zero defaults.
 * The enum getters turn stored integer codes into ApiPluggedType, ApiBatterySaverMode and
 * ApiBatteryStatus, and fall back to a default constant when a code is absent or unrecognised.
 * Equality, hashing and text all delegate to the copied map.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.DataMap;

public final class BatteryStatsSnapshot {
    final DataMap dataMap;

    /**
     * A null source leaves the map empty, so every getter returns its default: getBatteryLevel
     * gives 0 and getStatus gives UNKNOWN.
     */
    BatteryStatsSnapshot(DataMap dataMap) {
        DataMap dataMap2 = new DataMap();
        this.dataMap = dataMap2;
        if (dataMap == null) {
            return;
        }
        dataMap2.putAll(dataMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BatteryStatsSnapshot)) {
            return false;
        }
        // Delegates to the copied maps, which keeps equals consistent with hashCode so snapshots
        // can serve as hash keys.
        return this.dataMap.equals(((BatteryStatsSnapshot) obj).dataMap);
    }

    @Override
    public final int hashCode() {
        return this.dataMap.hashCode();
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }

    public final int getBatteryLevel() {
        return this.dataMap.getInt("battery_level", 0);
    }

    public final int getCriticalBatteryLevel() {
        return this.dataMap.getInt("critical_battery_level", 0);
    }

    public final int getLowBatteryLevel() {
        return this.dataMap.getInt("low_battery_level", 0);
    }

    public final long getTimeRemaining() {
        return this.dataMap.getLong("time_remaining", 0L);
    }

    public final long getTimeSinceCharged() {
        return this.dataMap.getLong("time_since_charged", 0L);
    }

    public final ApiPluggedType getPlugged() {
        // Only codes 0, 1, 2 and 4 are recognised; any other value, such as 3 or 5, leaves
        // apiPluggedType2 null, and the method returns NOT_PLUGGED.
        int plugged = this.dataMap.getInt("plugged", 0);
        ApiPluggedType apiPluggedType = ApiPluggedType.NOT_PLUGGED;
        ApiPluggedType apiPluggedType2 = null;
        if (plugged == 0) {
            apiPluggedType2 = ApiPluggedType.NOT_PLUGGED;
        } else if (plugged == 1) {
            apiPluggedType2 = ApiPluggedType.PLUGGED_A_C;
        } else if (plugged == 2) {
            apiPluggedType2 = ApiPluggedType.PLUGGED_U_S_B;
        } else if (plugged == 4) {
            apiPluggedType2 = ApiPluggedType.PLUGGED_WIRELESS;
        }
        if (apiPluggedType2 != null) {
            return apiPluggedType2;
        }
        return ApiPluggedType.NOT_PLUGGED;
    }

    public final ApiBatterySaverMode getBatterySaverMode() {
        // Codes 0 through 4 each map to a mode; a missing key reads as 0 and gives NONE, and an
        // out-of-range value such as 7 also ends at NONE.
        int batterySaverMode = this.dataMap.getInt("battery_saver_mode", 0);
        ApiBatterySaverMode apiBatterySaverMode = ApiBatterySaverMode.NONE;
        ApiBatterySaverMode apiBatterySaverMode2 = null;
        if (batterySaverMode == 0) {
            apiBatterySaverMode2 = ApiBatterySaverMode.NONE;
        } else if (batterySaverMode == 1) {
            apiBatterySaverMode2 = ApiBatterySaverMode.LIGHT;
        } else if (batterySaverMode == 2) {
            apiBatterySaverMode2 = ApiBatterySaverMode.TRADITIONAL_WATCH;
        } else if (batterySaverMode == 3) {
            apiBatterySaverMode2 = ApiBatterySaverMode.TIME_ONLY;
        } else if (batterySaverMode == 4) {
            apiBatterySaverMode2 = ApiBatterySaverMode.CUSTOM;
        }
        if (apiBatterySaverMode2 != null) {
            return apiBatterySaverMode2;
        }
        return ApiBatterySaverMode.NONE;
    }

    public final ApiBatteryStatus getStatus() {
        // Unlike the other getters, the default here is 1, so a missing key maps straight to
        // UNKNOWN; recognised codes run from 1 to 5, and 0 or 6 also fall back to UNKNOWN.
        int status = this.dataMap.getInt("status", 1);
        ApiBatteryStatus apiBatteryStatus = ApiBatteryStatus.UNKNOWN;
        ApiBatteryStatus apiBatteryStatus2 = null;
        if (status == 1) {
            apiBatteryStatus2 = ApiBatteryStatus.UNKNOWN;
        } else if (status == 2) {
            apiBatteryStatus2 = ApiBatteryStatus.CHARGING;
        } else if (status == 3) {
            apiBatteryStatus2 = ApiBatteryStatus.DISCHARGING;
        } else if (status == 4) {
            apiBatteryStatus2 = ApiBatteryStatus.NOT_CHARGING;
        } else if (status == 5) {
            apiBatteryStatus2 = ApiBatteryStatus.FULL;
        }
        if (apiBatteryStatus2 != null) {
            return apiBatteryStatus2;
        }
        return ApiBatteryStatus.UNKNOWN;
    }
}
