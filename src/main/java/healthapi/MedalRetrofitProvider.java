/*
 * Supplies the medal Retrofit; each call builds a new one from the module.
 */
package healthapi;

import retrofit2.Retrofit;

public final class MedalRetrofitProvider {
    public static Retrofit provide(HealthApiModule module) {
        return module.retrofit();
    }
}
