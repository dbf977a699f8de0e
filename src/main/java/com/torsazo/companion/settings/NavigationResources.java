package com.torsazo.companion.settings;

/** The eSIM steps' navigation graph under the name the code reads. */
public final class NavigationResources {
    private NavigationResources() {
    }

    public static final int esimStepsGraph = R.navigation.esim_steps;
}
