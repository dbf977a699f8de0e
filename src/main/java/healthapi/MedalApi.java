package healthapi;

import app.network.provider.HealthMedalApi;

/** The medal server's service: the app's {@link HealthMedalApi} on the medal server's Retrofit. */
public class MedalApi {
    final HealthMedalApi api;

    MedalApi(HealthMedalApi api) {
        this.api = api;
    }
}
