package com.torsazo.companion.aw.watchfacecenter;

/**
 * The app's drawables under the names the code reads (resource ids from R).
 */
public final class DrawableResources {

    private DrawableResources() {
    }

    public static final int history_tag_bg = R.drawable.history_tag_bg;
    public static final int suggest_tag_bg = R.drawable.suggest_tag_bg;
    public static final int tag_background = R.drawable.tag_background;
}
