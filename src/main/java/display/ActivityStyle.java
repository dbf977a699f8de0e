package display;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/** A screen's status bar style: dark icons on a light bar, or light icons on a dark bar (the toolbar's colour). */
public final class ActivityStyle {

    private ActivityStyle() {
    }

    public static void apply(Activity activity, boolean lightStatusBar) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(lightStatusBar);
    }
}
