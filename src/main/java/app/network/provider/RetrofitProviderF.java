/*
 * Exposes NetworkComponent's F-variant Retrofit as a static provider method; a null from the
 * component stops with a NullPointerException rather than reaching dependents.
 */
package app.network.provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitProviderF {
    /**
     * Supplies the component's F-variant Retrofit, passed through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit provideRetrofit(NetworkComponent networkComponent) {
        NetworkComponent component = networkComponent;
        return Preconditions.checkNotNullFromProvides(component.provideRetrofitF());
    }
}
