package cardapi;

/** The card server's Retrofit service (no endpoint is called yet). */
public interface CardApi {
}
