package app.di;

import com.google.android.gms.internal.wear_companion.Clock;
import com.google.android.gms.internal.wear_companion.zzcbo;
import com.google.android.gms.internal.wear_companion.zzcbp;

/**
 * Injector for zzcbp; the factory argument passed to the constructor is not stored.
 */
final class DeviceInfoMembersInjector implements zzcbo {
  private final AppComponent component;

  private final DeviceInfoMembersInjector self = this;

  DeviceInfoMembersInjector(AppComponent appComponent,
      DeviceInfoMembersInjectorFactory appComponentInjectorFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    injectTaggedLogger((zzcbp) self);
  }

  /**
   * zzc is fetched from the clock provider on every injection, while zzb comes straight from the
   * component.
   */
  private zzcbp injectTaggedLogger(zzcbp instance) {
    instance.zzb = AppComponent.dumpLogger(this.component);
    instance.zzc = (Clock) AppComponent.clockProvider(this.component).get();
    return instance;
  }
}
