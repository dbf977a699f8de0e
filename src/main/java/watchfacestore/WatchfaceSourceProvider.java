package watchfacestore;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit client of the watch-face store server; base URL from the setting {@code watchface.store.url}. */
public final class WatchfaceSourceProvider {
    private WatchfaceSourceProvider() {
    }

    public static Retrofit provide(WatchfaceSourceModule module) {
        return new Retrofit.Builder().baseUrl(System.getProperty("watchface.store.url", "http://localhost/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
