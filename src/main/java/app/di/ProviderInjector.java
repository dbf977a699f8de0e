package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.zzapv;
import com.google.android.gms.internal.wear_companion.zzaqd;
import com.google.android.gms.internal.wear_companion.zzarw;
import com.google.android.gms.internal.wear_companion.zzgax;
import com.google.android.gms.internal.wear_companion.zzgbj;
import com.google.android.gms.internal.wear_companion.zzgca;
import com.google.android.gms.internal.wear_companion.zzgcc;
import com.google.android.gms.internal.wear_companion.zzgcg;

final class ProviderInjector implements zzgbj {
   private final ProviderInjector self;
   private final WearComponentImpl component;

   ProviderInjector(WearComponentImpl component, ProviderInjectorArgs args) {
      this.self = this;
      this.component = component;
   }

   /**
    * An instance that is not a zzgca throws before any field is set. Each call overwrites all nine
    * fields.
    */
   public final void zza(Object instance) {
      zzgca target = (zzgca)instance;
      target.zza = (Context)WearComponentImpl.getContextProvider(this.component).zzb();
      target.zzb = (zzapv)WearComponentImpl.getDataClientReaderProvider(this.component).zzb();
      target.zzc = (zzarw)WearComponentImpl.getMessageClientProvider(this.component).zzb();
      target.zzd = (zzaqd)WearComponentImpl.getDataClientProvider(this.component).zzb();
      target.zze = WearComponentImpl.getIoDispatcher(this.component);
      // zzf, zzg and zzi get new objects on every injection and are never shared between targets.
      // The rest come from the component.
      target.zzf = new zzgcc();
      target.zzg = new zzgcg();
      target.zzi = new zzgax();
      target.zzh = WearComponentImpl.getMessageClientSender(this.component);
   }
}
