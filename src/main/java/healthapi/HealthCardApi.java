package healthapi;

/** The health card server's Retrofit service (no endpoint is called yet). */
public interface HealthCardApi {
}
