/*
 * Wraps the medal service in a MedalApi. The service is obtained from the network service provider
 * on the given Retrofit, using a newly created network component.
 */
package healthapi;

import app.network.provider.NetworkComponent;
import app.network.provider.ServiceProviderI;
import retrofit2.Retrofit;

public final class MedalApiProvider {
    public static MedalApi provide(HealthApiModule module, Retrofit retrofit) {
        return new MedalApi(ServiceProviderI.provideHealthMedalApi(new NetworkComponent(), retrofit));
    }
}
