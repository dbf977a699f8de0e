package healthapi;

import retrofit2.Retrofit;

public final class MedalApiProvider {
    public static MedalApi provide(HealthApiModule module, Retrofit retrofit) {
        return retrofit.create(MedalApi.class);
    }
}
