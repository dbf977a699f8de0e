package com.google.android.gms.internal.wear_companion;

/** The tether config's message path (chosen in this build). */
public enum WearTether {
    TETHER_CONFIG("/setup/tether_config");

    private final String path;

    WearTether(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
