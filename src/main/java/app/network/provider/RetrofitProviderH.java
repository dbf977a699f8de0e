/*
 * Exposes NetworkComponent's H-variant Retrofit as a static provider method; a null from the
 * component stops with a NullPointerException rather than reaching dependents.
 */
package app.network.provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitProviderH {
    /**
     * Supplies the component's H-variant Retrofit, passed through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit provideRetrofit(NetworkComponent networkComponent) {
        NetworkComponent component = networkComponent;
        return Preconditions.checkNotNullFromProvides(component.provideRetrofitH());
    }
}
