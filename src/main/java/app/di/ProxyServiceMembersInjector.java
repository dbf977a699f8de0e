/*
 * Wires a ProxyService from an AppComponent. zza takes its Bluetooth status monitor, proxy service
 * manager and watch API from three component providers, and its main coroutine dispatcher from a
 * direct accessor.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor;
import com.google.android.gms.internal.wear_companion.ResponseListener;
import com.google.android.libraries.wear.companion.proxy.service.ProxyService;
import proxy.ProxyServiceInjector;

final class ProxyServiceMembersInjector implements ProxyServiceInjector {
    private final AppComponent component;
    private final ProxyServiceMembersInjector self;

    @Override
    public final void zza(Object obj) {
        ProxyService ProxyService = (ProxyService) obj;
        ProxyService.bluetoothStatusMonitor = AppComponent.getBluetoothStatusMonitorProvider(this.component).get();
        ProxyService.proxyServiceManager = AppComponent.getProxyServiceManagerProvider(this.component).get();
        // The watch API provider's result is cast to WatchApiImpl. A provider yielding any other
        // WatchApi implementation fails here with ClassCastException, after the monitor and
        // manager are already set and before the dispatcher is set.
        ProxyService.watchApi = (com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl) AppComponent.getWatchApiProvider(this.component).get();
        ProxyService.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(this.component);
    }

    ProxyServiceMembersInjector(AppComponent appComponent, ProxyServiceMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
