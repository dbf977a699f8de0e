package push;

import com.google.common.base.Optional;

import retrofit2.Retrofit;

/** The secondary push server's API, absent while the setting "push.api.secondary.url" names no server. */
public final class SecondaryPushApiProvider {
    private SecondaryPushApiProvider() {
    }

    public static Optional<PushApi> provide(Retrofit retrofit) {
        if (System.getProperty(SecondaryRetrofitProvider.URL_PROPERTY) == null) {
            return Optional.absent();
        }
        return Optional.of(retrofit.create(PushApi.class));
    }
}
