package app.network.provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ServiceProviderI {
    /**
     * Builds the HealthMedalApi on the given Retrofit through the component, then passes it
     * through Preconditions.checkNotNullFromProvides.
     */
    public static HealthMedalApi provideHealthMedalApi(NetworkComponent networkComponent, Retrofit retrofit) {
        NetworkComponent component = networkComponent;
        Retrofit retrofit2 = retrofit;
        return Preconditions.checkNotNullFromProvides(component.provideHealthMedalApi(retrofit2));
    }
}
