package utils;

import android.content.Context;

/** Facts about this app as the package manager knows them. */
public final class AppInfo {

    private AppInfo() {
    }

    /** The app's label, as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
