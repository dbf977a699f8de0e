package watchfacestore;

/** The app graph's module for the watch-face store. */
public final class WatchfaceStoreModule {
}
