/*
 * Decides whether the app can be treated as exempt from battery optimization and, when it is not,
 * opens the system screen that asks the user to grant the exemption. Both paths build the same
 * ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS intent and check that some activity resolves it
 * before relying on it. A system-property level check short-circuits the decision to true.
 */
package com.torsazo.w3device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.torsazo.android.common.utils.Logger;

import sysprops.SystemProperties;

/**
 * 用于判断和请求忽略电池优化
 *
 */
public class BatteryOptimizeUtil {
    private static final String TAG = "BatteryOptimizeUtil";

    /**
     * 判断是否应该忽略电池优化
     */
    public static boolean isBatteryOptimizationIgnored(final Context context) {
        // A level of 11 or more skips the PowerManager query and the intent check entirely.
        if (isEmuiApiAtLeast11()) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();
        boolean ignoreBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
        Logger.log(TAG, "ignoringBatteryOptimizations = %s", ignoreBatteryOptimizations);
        Intent intent = createIgnoreBatteryIntent(packageName);
        PackageManager packageManager = context.getPackageManager();
        boolean resolvableIntent = packageManager.resolveActivity(intent, 0) != null;
        // True when already exempt, or when no activity can handle the request, since the user
        // could not be asked anyway. Example: not exempt with a resolvable intent gives false.
        return ignoreBatteryOptimizations || !resolvableIntent;
    }

    /**
     * 判断华为emui系统是否为11以上版本
     *
     */
    private static boolean isEmuiApiAtLeast11() {
        return getEmuiApiLevel() >= 11;
    }

    /**
     * 获取华为emui系统的版本
     *
     * @return 华为emui版本, 当不是华为emui系统返回0.
     */
    private static int getEmuiApiLevel() {
        try {
            // A missing property yields the empty default, which parseInt rejects. That and any
            // other exception give 0, so the at-least-11 check fails.
            String emuiVersionStr = SystemProperties.get("ro.build.hw_emui_api_level", "");
            return Integer.parseInt(emuiVersionStr);
        } catch (Exception e) {
            return 0;
        }
    }

    private static Intent createIgnoreBatteryIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app as the one to exempt.
        intent.setData(Uri.parse("package:" + packageName));
        return intent;
    }

    /**
     * 请求忽略电池优化许可
     *
     * @param activity    Activity
     * @param requestCode 获取 activity result 的请求码
     */
    public static void requestIgnoreBatteryOptimization(final Activity activity, final int requestCode) {
        String packageName = activity.getPackageName();
        Intent intent = createIgnoreBatteryIntent(packageName);
        PackageManager packageManager = activity.getPackageManager();
        boolean resolvableIntent = packageManager.resolveActivity(intent, 0) != null;
        // Does nothing when no activity handles the intent; otherwise the outcome returns to the
        // activity with requestCode.
        if (resolvableIntent) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
