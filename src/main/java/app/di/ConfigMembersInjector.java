/*
 * Injects the members of zzgbg objects. zza casts its argument and sets zza, zzb and zzc to a
 * RegisterableDataClient, a DataClientReader and a MessageSender, each read from a
 * WearComponentImpl provider at injection time.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.DataClientReader;
import com.google.android.gms.internal.wear_companion.RegisterableDataClient;
import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.gms.internal.wear_companion.zzgaz;
import com.google.android.gms.internal.wear_companion.zzgbg;

final class ConfigMembersInjector implements zzgaz {
  private final WearComponentImpl component;
  private final ConfigMembersInjector self = this;

  /**
   * The factory argument is not stored.
   */
  ConfigMembersInjector(WearComponentImpl wearComponentImpl, ConfigMembersInjectorFactory configMembersInjectorFactory) {
    this.component = wearComponentImpl;
  }

  @Override
  public final void zza(Object self) {
    injectEditorSession((zzgbg) self);
  }

  /**
   * Each provider result is cast. If a provider yields another type, ClassCastException leaves
   * that field and the later ones unset.
   */
  private final zzgbg injectEditorSession(zzgbg instance) {
    instance.zza = (RegisterableDataClient) WearComponentImpl.registerableDataClientProvider(this.component).get();
    instance.zzb = (DataClientReader) WearComponentImpl.dataClientReaderProvider(this.component).get();
    instance.zzc = (MessageSender) WearComponentImpl.messageSenderProvider(this.component).get();
    return instance;
  }
}
