package utils;

import android.widget.ImageView;

/**
 * The welcome slideshow's motion: the picture just shown zooms in slowly over the five seconds it
 * stays on screen.
 */
public final class ImageAnimator {
    private static final long DURATION_MS = 5000;
    private static final float ZOOM = 1.1f;

    private ImageAnimator() {
    }

    public static void animate(ImageView image) {
        image.animate().cancel();
        image.setScaleX(1f);
        image.setScaleY(1f);
        image.animate().scaleX(ZOOM).scaleY(ZOOM).setDuration(DURATION_MS).start();
    }
}
