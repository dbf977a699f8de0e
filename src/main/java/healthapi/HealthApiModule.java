package healthapi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the vendor's health servers. Their base URL is the setting
 * {@code health.api.url} (this machine unless set).
 */
public class HealthApiModule {
    Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(System.getProperty("health.api.url", "http://localhost/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
