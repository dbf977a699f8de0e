/*
 * Fills a zzayp's three fields from WearComponentImpl. zza gets the activity registrar, zzb the
 * Google Assistant intent provider holder's value, and zzc the pairing store. Each provider is
 * asked again on every call.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.zzayj;
import com.google.android.gms.internal.wear_companion.zzayo;
import com.google.android.gms.internal.wear_companion.zzayp;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.libraries.wear.companion.watch.WatchApi;

final class WatchApiInjector2 implements zzayo {
    private final WatchApiInjector2 self = this;
    private final WearComponentImpl appComponent;

    WatchApiInjector2(WearComponentImpl wearComponentImpl, Marker16 marker16) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final void zza(Object obj) {
        // obj must be a zzayp; any other type throws before a field is set.
        zzayp zzayp = (zzayp) obj;
        InvisibleActivityProvider InvisibleActivityProvider = (InvisibleActivityProvider) WearComponentImpl.getActivityRegistrar(this.appComponent).get();
        zzayp.zza = InvisibleActivityProvider;
        // The holder's untyped result must be a zzayj. If this cast fails, zza stays assigned and
        // zzc is never set.
        zzayj zzayj = (zzayj) WearComponentImpl.getGoogleAssistantIntentProviderHolder(this.appComponent).get();
        zzayp.zzb = zzayj;
        // The pairing store result must be a WatchApi here and a WatchManager in ServiceInfoInjector.
        WatchApi watchApi = (WatchApi) WearComponentImpl.getWatchPairingStore(this.appComponent).get();
        zzayp.zzc = watchApi;
    }
}
