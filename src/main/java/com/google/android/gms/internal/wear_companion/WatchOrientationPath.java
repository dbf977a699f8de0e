package com.google.android.gms.internal.wear_companion;

/** The watch orientation step's message paths (chosen in this build). */
public enum WatchOrientationPath {
    SET_ORIENTATION("/setup/orientation/set"),
    FINISH_ORIENTATION("/setup/orientation/finish");

    private final String path;

    WatchOrientationPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
