package app.network.provider;

/** The health server's Retrofit service (no endpoint is called yet). */
public interface ServiceApi {
}
