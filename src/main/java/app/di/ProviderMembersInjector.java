/*
 * Injects a zzecy from a WearComponentImpl. zza sets the field zza to the main dispatcher, zzb to
 * the Context from the context provider, and zzc to the settings client the component returns.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zzecp;
import com.google.android.gms.internal.wear_companion.zzecy;

final class ProviderMembersInjector implements zzecp {
    private final WearComponentImpl component;
    private final ProviderMembersInjector self;

    @Override
    public final void zza(Object obj) {
        // The cast happens first, so an argument of the wrong type fails before any of the three
        // fields is written.
        zzecy ActiveUnlockImpl = (zzecy) obj;
        ActiveUnlockImpl.zza = WearComponentImpl.mainDispatcher(this.component);
        ActiveUnlockImpl.zzb = (Context) WearComponentImpl.contextProvider(this.component).get();
        ActiveUnlockImpl.zzc = WearComponentImpl.getSettingsClientFor(this.component);
    }

    ProviderMembersInjector(WearComponentImpl wearComponentImpl, ProviderMembersInjectorMarker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
