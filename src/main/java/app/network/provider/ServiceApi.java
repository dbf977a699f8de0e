package app.network.provider;

/** The health server's Retrofit service (no endpoint of it is called). */
public interface ServiceApi {
}
