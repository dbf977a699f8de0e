package push;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the primary push server, whose base URL the setting "push.api.url" gives. */
public final class PrimaryRetrofitProvider {
    static final String URL_PROPERTY = "push.api.url";

    private PrimaryRetrofitProvider() {
    }

    public static Retrofit provide(OkHttpClient client) {
        return build(client, URL_PROPERTY);
    }

    /** Retrofit on the base URL that the setting names (a local placeholder while none does). */
    static Retrofit build(OkHttpClient client, String urlProperty) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(urlProperty, "http://localhost/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
