package watchfacestore;

/** The app graph's module for the watch-face store server's client. */
public final class WatchfaceSourceModule {
}
