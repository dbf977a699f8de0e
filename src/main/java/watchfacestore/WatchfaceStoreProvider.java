package watchfacestore;

import retrofit2.Retrofit;

/** Builds the watch-face store on the store server's client. */
public final class WatchfaceStoreProvider {
    private WatchfaceStoreProvider() {
    }

    public static WatchfaceStore provide(WatchfaceStoreModule module, Retrofit source) {
        return new WatchfaceStore(source);
    }
}
