/*
 * Injects a zzawz from a WearComponentImpl. It sets zza through zzd to the transfer controller,
 * accounts controller, remove-accounts controller and main dispatcher, each from a direct
 * component accessor.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzaww;
import com.google.android.gms.internal.wear_companion.zzawz;

final class ServiceMembersInjector implements zzaww {
    private final WearComponentImpl component;
    private final ServiceMembersInjector self;

    @Override
    public final void zza(Object obj) {
        // The cast comes first, so an object that is not a zzawz fails before any of the four
        // fields changes.
        zzawz GoogleAccountsImpl = (zzawz) obj;
        GoogleAccountsImpl.zza = WearComponentImpl.transferController(this.component);
        GoogleAccountsImpl.zzb = WearComponentImpl.accountsController(this.component);
        GoogleAccountsImpl.zzc = WearComponentImpl.removeAccountsController(this.component);
        GoogleAccountsImpl.zzd = WearComponentImpl.mainDispatcher(this.component);
    }

    ServiceMembersInjector(WearComponentImpl wearComponentImpl, ServiceMembersInjectorMarker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
