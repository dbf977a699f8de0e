package push;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Retrofit for the secondary push server, whose base URL the setting "push.api.secondary.url" gives. */
public final class SecondaryRetrofitProvider {
    static final String URL_PROPERTY = "push.api.secondary.url";

    private SecondaryRetrofitProvider() {
    }

    public static Retrofit provide(OkHttpClient client) {
        return PrimaryRetrofitProvider.build(client, URL_PROPERTY);
    }
}
