package app.di;

import com.google.android.gms.internal.wear_companion.zzayj;
import com.google.android.gms.internal.wear_companion.zzayo;
import com.google.android.gms.internal.wear_companion.zzayp;
import com.google.android.gms.internal.wear_companion.InvisibleActivityProvider;
import com.google.android.libraries.wear.companion.watch.WatchApi;

final class WatchApiInjector implements zzayo {
    private final WatchApiInjector self = this;
    private final AppComponent appComponent;

    WatchApiInjector(AppComponent appComponent2, Marker13 marker13) {
        this.appComponent = appComponent2;
    }

    /**
     * obj must be a zzayp. The three fields come from three separate AppComponent providers, and
     * each result must match its cast. If a cast fails, injection stops midway and the earlier
     * fields stay set.
     */
    @Override
    public final void zza(Object obj) {
        zzayp zzayp = (zzayp) obj;
        InvisibleActivityProvider InvisibleActivityProvider = (InvisibleActivityProvider) AppComponent.getInvisibleActivityProvider(this.appComponent).get();
        zzayp.zza = InvisibleActivityProvider;
        zzayj zzayj = (zzayj) AppComponent.getGoogleAssistantIntentProvider(this.appComponent).get();
        zzayp.zzb = zzayj;
        // PairedWatchesReceiverInjector also casts this provider's result to i0_2.
        WatchApi watchApi = (WatchApi) AppComponent.getWatchApiProvider(this.appComponent).get();
        zzayp.zzc = watchApi;
    }
}
