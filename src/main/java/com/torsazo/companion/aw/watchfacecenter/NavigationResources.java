package com.torsazo.companion.aw.watchfacecenter;

/** The watch-face center's navigation graph under the name the code reads. */
public final class NavigationResources {
    private NavigationResources() {
    }

    public static final int graph = R.navigation.watchface_center;
}
