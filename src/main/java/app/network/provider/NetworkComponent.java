package app.network.provider;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients of the vendor's health servers and their services. Their base URL is
 * the setting {@code health.api.url} (this machine unless set).
 */
public class NetworkComponent {
    private Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(System.getProperty("health.api.url", "http://localhost/")).build();
    }

    Retrofit provideRetrofitE() {
        return retrofit();
    }

    Retrofit provideRetrofitF() {
        return retrofit();
    }

    Retrofit provideRetrofitH() {
        return retrofit();
    }

    ServiceApi provideServiceApi(Retrofit retrofit) {
        return retrofit.create(ServiceApi.class);
    }

    AuxiliaryServiceApi provideAuxiliaryServiceApi(Retrofit retrofit) {
        return retrofit.create(AuxiliaryServiceApi.class);
    }

    HealthMedalApi provideHealthMedalApi(Retrofit retrofit) {
        return retrofit.create(HealthMedalApi.class);
    }
}
