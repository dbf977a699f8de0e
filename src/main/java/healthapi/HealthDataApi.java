package healthapi;

/** The health data server's Retrofit service (no endpoint is called yet). */
public interface HealthDataApi {
}
