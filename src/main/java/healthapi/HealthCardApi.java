package healthapi;

/** The health card server's Retrofit service (no endpoint of it is called). */
public interface HealthCardApi {
}
