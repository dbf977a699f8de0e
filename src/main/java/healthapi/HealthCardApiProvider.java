/*
 * Builds the health card service implementation from the Retrofit instance passed in.
 */
package healthapi;

import retrofit2.Retrofit;

public final class HealthCardApiProvider {
    public static HealthCardApi provide(HealthApiModule module, Retrofit retrofit) {
        return retrofit.create(HealthCardApi.class);
    }
}
