/*
 * Base activity that paints the window background, status bar and navigation bar black and sets
 * the bar icon style, then inflates the subclass layout if its id is non-zero. setupWindow runs in
 * onCreate ahead of setContentView, and subclasses may override it.
 */
package app.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import systembars.StatusBarUtils;

/**
 * {@link BaseThemeActivity} 用于调整窗口背景、状态栏和导航栏
 *
 */
public abstract class BaseThemeActivity extends androidx.appcompat.app.AppCompatActivity {

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    protected void setupWindow() {
        // Whether black counts as a light color decides light or dark bar icons, so the icon style
        // of both bars follows the black background.
        boolean isPure = MaterialColors.isColorLight(Color.BLACK);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setAppearanceLightStatusBars(isPure);
            controller.setAppearanceLightNavigationBars(isPure);
        }

        // Below Android 11 the legacy flags are also written; setSystemUiVisibility replaces every
        // flag, so only LAYOUT_STABLE remains, plus the light-bar flags when isPure is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (isPure) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                );
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        StatusBarUtils.setStatusBarMode(this, false);
    }
}
