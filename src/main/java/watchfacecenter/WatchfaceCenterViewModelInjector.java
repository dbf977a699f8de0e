/*
 * Static setters that put the watch-face manager and the watch-face store into the view model's
 * fields; each field must be public, since the view model lives in another package.
 */
package watchfacecenter;

import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel;

import watchface.WatchfaceManager;
import watchfacestore.WatchfaceStore;

/** Member injection of WatchfaceCenterViewModel, called by the app graph. */
public final class WatchfaceCenterViewModelInjector {
    private WatchfaceCenterViewModelInjector() {
    }

    public static void injectWatchfaceRepository(WatchfaceCenterViewModel model, WatchfaceManager repository) {
        model.watchfaceRepository = repository;
    }

    public static void injectWatchfaceStore(WatchfaceCenterViewModel model, WatchfaceStore store) {
        model.watchfaceStore = store;
    }
}
