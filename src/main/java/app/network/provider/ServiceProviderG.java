package app.network.provider;

import binding.ModuleBinding;

import datastore.PreferencesDataStores;

import retrofit2.Retrofit;

public final class ServiceProviderG implements ModuleBinding {
    /**
     * Builds the AuxiliaryServiceApi on the given Retrofit through the component, then passes it
     * through PreferencesDataStores.wrap.
     */
    public static AuxiliaryServiceApi provideAuxiliaryServiceApi(NetworkComponent networkComponent, Retrofit retrofit) {
        NetworkComponent component = networkComponent;
        Retrofit retrofit2 = retrofit;
        return PreferencesDataStores.wrap(component.provideAuxiliaryServiceApi(retrofit2));
    }
}
