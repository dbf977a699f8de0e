/*
 * Lists packages for a Context and a package name; implementations may throw
 * PackageManager.NameNotFoundException.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public interface PackageLister {
    List listPackages(Context context, String packageName) throws PackageManager.NameNotFoundException;
}
