/*
 * Turns a Retrofit client into a CardApi through the proxy that Retrofit creates.
 */
package cardapi;

import retrofit2.Retrofit;

public final class CardApiProvider {
    public static CardApi provide(CardApiModule module, Retrofit retrofit) {
        return retrofit.create(CardApi.class);
    }
}
