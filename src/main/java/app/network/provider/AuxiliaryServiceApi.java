package app.network.provider;

/** The health server's second Retrofit service (no endpoint of it is called). */
public interface AuxiliaryServiceApi {
}
