package app.network.provider;

import binding.ModuleBinding;

import datastore.PreferencesDataStores;

import retrofit2.Retrofit;

public final class ServiceProviderI implements ModuleBinding {
    /**
     * Builds the HealthMedalApi on the given Retrofit through the component, then passes it
     * through PreferencesDataStores.wrap.
     */
    public static HealthMedalApi provideHealthMedalApi(NetworkComponent networkComponent, Retrofit retrofit) {
        NetworkComponent component = networkComponent;
        Retrofit retrofit2 = retrofit;
        return PreferencesDataStores.wrap(component.provideHealthMedalApi(retrofit2));
    }
}
