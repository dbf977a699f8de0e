/*
 * Supplies the health data Retrofit; each call builds a new one from the module.
 */
package healthapi;

import retrofit2.Retrofit;

public final class HealthDataRetrofitProvider {
    public static Retrofit provide(HealthApiModule module) {
        return module.retrofit();
    }
}
