package cardapi;

/** The card server's Retrofit service (no endpoint of it is called). */
public interface CardApi {
}
