package cardapi;

import retrofit2.Retrofit;

/** Builds the Retrofit client of the card server; base URL from the setting {@code card.api.url}. */
public class CardApiModule {
    Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(System.getProperty("card.api.url", "http://localhost/")).build();
    }
}
