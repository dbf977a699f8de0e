package healthapi;

/** The health card and health data services, as the health view models and screens use them. */
public class HealthRepository {
    final HealthCardApi cardApi;
    final HealthDataApi dataApi;

    public HealthRepository(HealthCardApi cardApi, HealthDataApi dataApi) {
        this.cardApi = cardApi;
        this.dataApi = dataApi;
    }
}
