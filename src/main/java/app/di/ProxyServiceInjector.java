/*
 * Member injector for ProxyService backed by a WearComponentImpl: zza sets the Bluetooth status
 * monitor, the proxy service manager and the watch API from component providers, then the main
 * coroutine dispatcher straight from the component.
 */
package app.di;

import app.proxy.ProxyServiceComponent;

import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor;
import com.google.android.gms.internal.wear_companion.ResponseListener;
import com.google.android.libraries.wear.companion.proxy.service.ProxyService;

final class ProxyServiceInjector implements ProxyServiceComponent {
   private final ProxyServiceInjector self;
   private final WearComponentImpl component;

   ProxyServiceInjector(WearComponentImpl component, ProxyServiceInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The watch API result must be a WatchApiImpl here. WatchApiInjector3 casts the same WearComponentImpl
    * provider to WatchApi, so it must satisfy both casts.
    */
   public final void zza(Object instance) {
      // An instance of the wrong type throws ClassCastException here, before any field is set.
      ProxyService service = (ProxyService)instance;
      service.bluetoothStatusMonitor = WearComponentImpl.getBluetoothStatusMonitorProvider(this.component).get();
      service.proxyServiceManager = WearComponentImpl.getProxyServiceManagerProvider(this.component).get();
      service.watchApi = (com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl)WearComponentImpl.getWatchApiProvider(this.component).get();
      // If the watch API cast above throws, the dispatcher stays unset while the monitor and
      // manager are already written.
      service.mainCoroutineDispatcher = WearComponentImpl.getMainCoroutineDispatcher(this.component);
   }
}
