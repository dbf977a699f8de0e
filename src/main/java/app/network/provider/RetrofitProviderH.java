package app.network.provider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitProviderH implements Provider {
    /**
     * Supplies the component's H-variant Retrofit, passed through Preconditions.checkNotNullFromProvides.
     */
    public static Retrofit provideRetrofit(NetworkComponent networkComponent) {
        NetworkComponent component = networkComponent;
        return Preconditions.checkNotNullFromProvides(component.provideRetrofitH());
    }
}
