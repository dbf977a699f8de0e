/*
 * Asks the ActivityManager for its running services and compares each one's class name with the
 * name given.
 */
package sleep.helpers;

import android.app.ActivityManager;
import android.content.Context;

/** Whether one of the app's services is running. */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MAX_VALUE puts no cap on how many services are listed.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // An exact, fully qualified match; a simple class name never matches. The scan stops
            // at the first hit.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
