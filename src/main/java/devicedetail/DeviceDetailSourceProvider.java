/*
 * Builds a Retrofit instance for the device server: the base URL comes from a JVM system property
 * with a local fallback, Gson converts the JSON bodies, and calls can return RxJava types.
 */
package devicedetail;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the vendor's device server, whose base URL the setting "device.api.url" gives. */
public final class DeviceDetailSourceProvider {
    private DeviceDetailSourceProvider() {
    }

    public static Retrofit provide(DeviceDetailSourceModule module) {
        // Retrofit rejects a base URL whose path does not end in a slash, so a value set for the
        // property must end with one, as the default does.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("device.api.url", "http://localhost/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
