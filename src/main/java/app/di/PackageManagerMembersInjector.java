package app.di;

import android.content.pm.PackageManager;

import com.google.android.gms.internal.wear_companion.zzbxo;
import com.google.android.gms.internal.wear_companion.zzbxs;
import dagger.internal.Preconditions;

/**
 * Injector for zzbxs; the factory argument passed to the constructor is not stored.
 */
final class PackageManagerMembersInjector implements zzbxo {
  private final AppComponent component;

  private final PackageManagerMembersInjector self = this;

  PackageManagerMembersInjector(AppComponent appComponent, PackageManagerMembersInjectorFactory subcomponentImplFactory) {
    this.component = appComponent;
  }

  @Override
  public final void zza(Object self) {
    injectConsentMonitor((zzbxs) self);
  }

  /**
   * The package manager goes through Preconditions.checkNotNullFromProvides before it is assigned. If that throws, zza and zzb
   * are set but zzc and zzd are not.
   */
  private zzbxs injectConsentMonitor(zzbxs instance) {
    instance.zza = AppComponent.consentManager(this.component);
    instance.zzb = AppComponent.mainCoroutineDispatcher(this.component);
    PackageManager manager = AppComponent.packageManagerProvider(this.component).providePackageManager();
    Preconditions.checkNotNullFromProvides(manager);
    instance.zzc = manager;
    instance.zzd = AppComponent.rowLeProvider(this.component);
    return instance;
  }
}
