package com.torsazo.companion.aw.watchfacecenter;

import watchfacepager.WatchfacePager;

/** Member injection of AWWatchFaceActivity, called by the app graph. */
public final class AWWatchFaceActivityInjector {
    private AWWatchFaceActivityInjector() {
    }

    public static void injectWatchfacePager(AWWatchFaceActivity activity, WatchfacePager pager) {
        activity.watchfacePager = pager;
    }
}
