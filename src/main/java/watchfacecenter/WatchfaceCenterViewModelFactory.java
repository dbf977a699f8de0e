package watchfacecenter;

import android.app.Application;

import com.torsazo.companion.aw.watchfacecenter.feature.viewmodel.WatchfaceCenterViewModel;

/** Creates the watch-face center's view model for the app graph, which then injects its members. */
public final class WatchfaceCenterViewModelFactory {
    private WatchfaceCenterViewModelFactory() {
    }

    public static WatchfaceCenterViewModel create(Application application) {
        return new WatchfaceCenterViewModel(application);
    }
}
