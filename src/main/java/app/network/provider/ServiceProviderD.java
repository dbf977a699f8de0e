package app.network.provider;

import binding.ModuleBinding;

import datastore.PreferencesDataStores;

import retrofit2.Retrofit;

public final class ServiceProviderD implements ModuleBinding {
    /**
     * Builds the ServiceApi on the given Retrofit through the component, then passes it through
     * PreferencesDataStores.wrap.
     */
    public static ServiceApi provideServiceApi(NetworkComponent networkComponent, Retrofit retrofit) {
        NetworkComponent component = networkComponent;
        Retrofit retrofit2 = retrofit;
        return PreferencesDataStores.wrap(component.provideServiceApi(retrofit2));
    }
}
