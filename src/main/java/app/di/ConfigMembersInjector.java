package app.di;

import com.google.android.gms.internal.wear_companion.zzapv;
import com.google.android.gms.internal.wear_companion.zzaqd;
import com.google.android.gms.internal.wear_companion.zzarw;
import com.google.android.gms.internal.wear_companion.zzgaz;
import com.google.android.gms.internal.wear_companion.zzgbg;

/**
 * Injector for zzgbg, created by ServiceProvider with a null factory argument, which is not
 * stored.
 */
final class ConfigMembersInjector implements zzgaz {
  private final WearComponentImpl component;
  private final ConfigMembersInjector self = this;

  ConfigMembersInjector(WearComponentImpl wearComponentImpl, ConfigMembersInjectorFactory configMembersInjectorFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final void zza(Object self) {
    injectEditorSession((zzgbg) self);
  }

  /**
   * All three fields are fetched from their providers at injection time, and each call overwrites
   * them.
   */
  private final zzgbg injectEditorSession(zzgbg instance) {
    instance.zza = (zzaqd) WearComponentImpl.registerableDataClientProvider(this.component).zzb();
    instance.zzb = (zzapv) WearComponentImpl.dataClientReaderProvider(this.component).zzb();
    instance.zzc = (zzarw) WearComponentImpl.messageSenderProvider(this.component).zzb();
    return instance;
  }
}
