package app.network.provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ServiceProviderD {
    /**
     * Builds the ServiceApi on the given Retrofit through the component, then passes it through
     * Preconditions.checkNotNullFromProvides.
     */
    public static ServiceApi provideServiceApi(NetworkComponent networkComponent, Retrofit retrofit) {
        NetworkComponent component = networkComponent;
        Retrofit retrofit2 = retrofit;
        return Preconditions.checkNotNullFromProvides(component.provideServiceApi(retrofit2));
    }
}
