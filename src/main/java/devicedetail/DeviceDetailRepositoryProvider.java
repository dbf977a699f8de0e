package devicedetail;

import ei.NetworkApi;
import retrofit2.Retrofit;

/** The device server's API for a watch's detail page. */
public final class DeviceDetailRepositoryProvider {
    private DeviceDetailRepositoryProvider() {
    }

    public static NetworkApi provide(DeviceDetailModule module, Retrofit retrofit) {
        return retrofit.create(NetworkApi.class);
    }
}
