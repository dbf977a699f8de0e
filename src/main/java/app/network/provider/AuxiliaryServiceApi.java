package app.network.provider;

/** The health server's second Retrofit service (no endpoint is called yet). */
public interface AuxiliaryServiceApi {
}
