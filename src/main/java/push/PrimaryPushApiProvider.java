package push;

import com.google.common.base.Optional;

import retrofit2.Retrofit;

/** The primary push server's API, absent while the setting "push.api.url" names no server. */
public final class PrimaryPushApiProvider {
    private PrimaryPushApiProvider() {
    }

    public static Optional<PushApi> provide(Retrofit retrofit) {
        if (System.getProperty(PrimaryRetrofitProvider.URL_PROPERTY) == null) {
            return Optional.absent();
        }
        return Optional.of(retrofit.create(PushApi.class));
    }
}
