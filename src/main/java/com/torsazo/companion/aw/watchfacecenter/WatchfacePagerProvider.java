package com.torsazo.companion.aw.watchfacecenter;

import androidx.fragment.app.FragmentActivity;

import watchfacepager.WatchfacePager;

/** Provides AWWatchFaceActivity's pager for the activity the graph is built for. */
public final class WatchfacePagerProvider {
    private WatchfacePagerProvider() {
    }

    public static WatchfacePager provide(AWWatchFaceModule module, FragmentActivity activity) {
        return new WatchfacePager(activity);
    }
}
