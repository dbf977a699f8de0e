package app.di;

import app.proxy.ProxyServiceComponent;

import com.google.android.gms.internal.wear_companion.zzbce;
import com.google.android.gms.internal.wear_companion.zzdxr;
import com.google.android.libraries.wear.companion.proxy.service.ProxyService;

final class ProxyServiceInjector implements ProxyServiceComponent {
   private final ProxyServiceInjector self;
   private final WearComponentImpl component;

   ProxyServiceInjector(WearComponentImpl component, ProxyServiceInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * The watch API result must be an i0_2 here. WatchApiInjector3 casts the same WearComponentImpl
    * provider to WatchApi, so it must satisfy both casts.
    */
   public final void zza(Object instance) {
      ProxyService service = (ProxyService)instance;
      service.a = (zzbce)WearComponentImpl.getBluetoothStatusMonitorProvider(this.component).get();
      service.b = (zzdxr)WearComponentImpl.getProxyServiceManagerProvider(this.component).get();
      service.c = (com.google.android.libraries.wear.companion.watch.impl.i0_2)WearComponentImpl.getWatchApiProvider(this.component).get();
      service.d = WearComponentImpl.getMainDispatcher(this.component);
   }
}
