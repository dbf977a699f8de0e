/*
 * Member injector for LicensesModelImpl, created by ProxyFactory and backed by a
 * WearComponentImpl; zza fills the model from the component's context, data clients, message
 * client and IO dispatcher, and gives it new zzgcc, zzgcg and zzgax objects.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzgax;
import com.google.android.gms.internal.wear_companion.zzgbj;
import com.google.android.gms.internal.wear_companion.LicensesModelImpl;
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
    * An instance that is not a LicensesModelImpl throws before any field is set. Each call overwrites all nine
    * fields.
    */
   public final void zza(Object instance) {
      LicensesModelImpl target = (LicensesModelImpl)instance;
      // Four fields come from provider get() results that are cast, so a provider returning the
      // wrong type throws partway through and leaves the earlier fields set.
      target.zza = (Context)WearComponentImpl.getContextProvider(this.component).get();
      target.zzb = (DataClientReader)WearComponentImpl.getDataClientReaderProvider(this.component).get();
      target.zzc = (MessageSender)WearComponentImpl.getMessageClientProvider(this.component).get();
      target.zzd = (RegisterableDataClient)WearComponentImpl.getDataClientProvider(this.component).get();
      target.zze = WearComponentImpl.getIoDispatcher(this.component);
      // These three objects are created per injection, so no two LicensesModelImpl targets share
      // them.
      target.zzf = new zzgcc();
      target.zzg = new zzgcg();
      target.zzi = new zzgax();
      // zzc and zzh both come from the message client: zzc through the provider's get(), and zzh
      // through getMessageClientSender.
      target.zzh = WearComponentImpl.getMessageClientSender(this.component);
   }
}
