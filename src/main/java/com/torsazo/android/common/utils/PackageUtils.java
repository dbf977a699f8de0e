/*
 * Reports whether the PackageManager can return info for a given package name.
 */
package com.torsazo.android.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about the apps installed on the phone.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the bare package info. Only NameNotFoundException becomes false,
            // and any other exception reaches the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
