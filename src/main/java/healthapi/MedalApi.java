package healthapi;

/** The medal server's Retrofit service (no endpoint is called yet). */
public interface MedalApi {
}
