package app.di;

import android.content.Context;

import app.theme.ExperienceProvider;
import com.google.android.gms.internal.wear_companion.zzbsg;
import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzijt;

/**
 * The three providers are only cast when zzb() runs. clientProvider must be a zzbsg and
 * packageManagerProvider a PackageManagerProvider, or that call throws ClassCastException.
 */
public final class ClientSetupProvider implements zzhkw {
  private final ConfigurationAccessor component;
  private final zzijt clientProvider;
  private final zzijt packageManagerProvider;
  private final zzijt contextProvider;

  public ClientSetupProvider(ConfigurationAccessor configurationAccessor, zzijt provider, zzijt provider2, zzijt provider3) {
    this.component = configurationAccessor;
    this.clientProvider = provider;
    this.packageManagerProvider = provider2;
    this.contextProvider = provider3;
  }

  @Override
  public final ExperienceProvider zzb() {
    // The accessor is asked again on every call, and nothing is held here between calls.
    return this.component.createExperienceProvider(((zzbsg) clientProvider).zzb(), ((PackageManagerProvider)packageManagerProvider).getPackageManager(), (Context)this.contextProvider.zzb());
  }
}
