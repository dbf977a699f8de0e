package watchfacestore;

import retrofit2.Retrofit;

/** The watch-face store: the catalogue on the store server, reached through its client. */
public final class WatchfaceStore {
    private final Retrofit source;

    public WatchfaceStore(Retrofit source) {
        this.source = source;
    }
}
