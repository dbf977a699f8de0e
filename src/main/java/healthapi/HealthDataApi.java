package healthapi;

/** The health data server's Retrofit service (no endpoint of it is called). */
public interface HealthDataApi {
}
