package com.torsazo.companion.aw.watchfacecenter;

/** The app graph's module for AWWatchFaceActivity's pager. */
public final class AWWatchFaceModule {
}
