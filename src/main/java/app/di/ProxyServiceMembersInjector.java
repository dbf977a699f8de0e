package app.di;

import com.google.android.gms.internal.wear_companion.zzbce;
import com.google.android.gms.internal.wear_companion.zzdxr;
import com.google.android.libraries.wear.companion.proxy.service.ProxyService;
import proxy.ProxyServiceInjector;

final class ProxyServiceMembersInjector implements ProxyServiceInjector {
    private final AppComponent component;
    private final ProxyServiceMembersInjector self;

    /**
     * Sets the four fields of a ProxyService from this AppComponent. The first three come from
     * provider zzb() calls cast to the field types. The fourth is the main dispatcher.
     */
    @Override
    public final void zza(Object obj) {
        ProxyService ProxyService = (ProxyService) obj;
        ProxyService.a = (zzbce) AppComponent.nodeProvider(this.component).get();
        ProxyService.b = (zzdxr) AppComponent.fileProvider(this.component).get();
        ProxyService.c = (com.google.android.libraries.wear.companion.watch.impl.i0_2) AppComponent.healthProvider(this.component).get();
        ProxyService.d = AppComponent.mainDispatcher(this.component);
    }

    ProxyServiceMembersInjector(AppComponent appComponent, ProxyServiceMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
