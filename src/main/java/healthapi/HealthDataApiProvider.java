/*
 * Builds the health data service implementation from the Retrofit instance passed in.
 */
package healthapi;

import retrofit2.Retrofit;

public final class HealthDataApiProvider {
    public static HealthDataApi provide(HealthApiModule module, Retrofit retrofit) {
        return retrofit.create(HealthDataApi.class);
    }
}
