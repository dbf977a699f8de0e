/*
 * Hands out the card server's Retrofit client, built by the module's retrofit method.
 */
package cardapi;

import retrofit2.Retrofit;

public final class CardRetrofitProvider {
    public static Retrofit provide(CardApiModule module) {
        return module.retrofit();
    }
}
