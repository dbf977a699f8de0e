package push;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client both push servers are reached with. */
public final class PushHttpClientProvider {
    private PushHttpClientProvider() {
    }

    public static OkHttpClient provide() {
        return new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    }
}
