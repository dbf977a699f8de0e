package app.network.provider;

import binding.ModuleBinding;

import datastore.PreferencesDataStores;

import retrofit2.Retrofit;

public final class RetrofitProviderE implements ModuleBinding {
    /**
     * Supplies the component's E-variant Retrofit, passed through PreferencesDataStores.wrap.
     */
    public static Retrofit provideRetrofit(NetworkComponent networkComponent) {
        NetworkComponent component = networkComponent;
        return PreferencesDataStores.wrap(component.provideRetrofitE());
    }
}
