package systembars;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/** The status bar's icon colour. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Dark status bar icons (for a light background) when lightMode is true, else light icons. */
    public static void setStatusBarMode(Activity activity, boolean lightMode) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(lightMode);
    }
}
