/*
 * Fills a zzenz object's five fields, zza through zze, from the WearComponentImpl, acting as a
 * zzend injector. zza casts its argument, then assigns the fields in order, casting each provider
 * result to the field's type.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.AuditRecorder;
import com.google.android.gms.internal.wear_companion.zzemb;
import com.google.android.gms.internal.wear_companion.zzend;
import com.google.android.gms.internal.wear_companion.zzenz;
import com.google.android.gms.internal.wear_companion.SetupFlowNavigator;
import com.google.android.gms.internal.wear_companion.EventLoggerFactory;
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl;

final class ZzenzMembersInjector implements zzend {

    private final ZzenzMembersInjector self = this;

    private final WearComponentImpl component;

    ZzenzMembersInjector(WearComponentImpl wearComponentImpl, EmptyModuleLd emptyModuleLd) {
        this.component = wearComponentImpl;
    }

    @Override
    public final void zza(Object object) {
        zzenz setupEngineImpl = (zzenz) object;

        // Each cast can throw ClassCastException; a failure leaves earlier fields set and later
        // ones unchanged, so a failed zzc cast keeps zza and zzb but not zzd or zze.
        setupEngineImpl.zza = (AuditRecorder) WearComponentImpl.getWatchSettingsRepository(component).get();
        // Unlike the other fields, zzb gets a new SetupFlowNavigator per injection, not one from the component.
        setupEngineImpl.zzb = new SetupFlowNavigator();
        setupEngineImpl.zzc = (WatchApiImpl) WearComponentImpl.getWatchApiImpl(component).get();
        setupEngineImpl.zzd = (zzemb) WearComponentImpl.getExitSetupManager(component).get();
        setupEngineImpl.zze = (EventLoggerFactory) WearComponentImpl.getEventLoggerFactory(component).get();
    }
}
