package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzgax;
import com.google.android.gms.internal.wear_companion.zzgbj;
import com.google.android.gms.internal.wear_companion.zzgca;
import com.google.android.gms.internal.wear_companion.zzgcc;
import com.google.android.gms.internal.wear_companion.zzgcg;

final class ContextMembersInjector implements zzgbj {
    private final AppComponent component;
    private final ContextMembersInjector self;

    /**
     * Fills eight fields of a zzgca from the AppComponent. zzf, zzg and zzi get new objects on
     * every injection, so no two injected instances share them.
     */
    @Override
    public final void zza(Object obj) {
        zzgca LicenseRepoImpl = (zzgca) obj;
        LicenseRepoImpl.zza = (Context) AppComponent.getContextProvider(this.component).get();
        LicenseRepoImpl.zzb = (DataClientReader) AppComponent.simProvider(this.component).get();
        LicenseRepoImpl.zzc = (MessageSender) AppComponent.getMessageSenderProvider(this.component).get();
        LicenseRepoImpl.zzd = (RegisterableDataClient) AppComponent.authProvider(this.component).get();
        // This target gets the IO dispatcher, while the other injectors here set the main
        // dispatcher.
        LicenseRepoImpl.zze = AppComponent.ioDispatcher(this.component);
        LicenseRepoImpl.zzf = new zzgcc();
        LicenseRepoImpl.zzg = new zzgcg();
        LicenseRepoImpl.zzi = new zzgax();
        LicenseRepoImpl.zzh = AppComponent.licenseAssetReader(this.component);
    }

    ContextMembersInjector(AppComponent appComponent, ContextMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
