package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;

/** A carrier's entitlement service app (EPS): its package, its service class and what it needs. */
public class EpsPackageInfo {
    private final String epsPackageName;
    private final String epsClassName;
    private final String[] requiredPermissions;

    public EpsPackageInfo(String epsPackageName, String epsClassName, String... requiredPermissions) {
        this.epsPackageName = epsPackageName;
        this.epsClassName = epsClassName;
        this.requiredPermissions = requiredPermissions;
    }

    public String getEpsPackageName() {
        return epsPackageName;
    }

    public String getEpsClassName() {
        return epsClassName;
    }

    /** Whether the EPS app holds every permission it needs to answer. */
    public boolean areAllRequiredPermissionsGranted(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String permission : requiredPermissions) {
            if (packageManager.checkPermission(permission, epsPackageName)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
