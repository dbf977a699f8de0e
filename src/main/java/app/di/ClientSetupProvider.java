package app.di;

import android.content.Context;

import app.theme.ThemeSource;
import com.google.android.gms.internal.wear_companion.WearableExperienceClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The three providers are only cast when zzb() runs. clientProvider must be a WearableExperienceClientFactory and
 * packageManagerProvider a PackageManagerProvider, or that call throws ClassCastException.
 */
public final class ClientSetupProvider implements Factory {
  private final ConfigurationAccessor component;
  private final Provider clientProvider;
  private final Provider packageManagerProvider;
  private final Provider contextProvider;

  public ClientSetupProvider(ConfigurationAccessor configurationAccessor, Provider provider, Provider provider2, Provider provider3) {
    this.component = configurationAccessor;
    this.clientProvider = provider;
    this.packageManagerProvider = provider2;
    this.contextProvider = provider3;
  }

  @Override
  public final ThemeSource get() {
    // The accessor is asked again on every call, and nothing is held here between calls.
    return this.component.createExperienceProvider(((WearableExperienceClientFactory) clientProvider).get(), ((PackageManagerProvider)packageManagerProvider).getPackageManager(), (Context)this.contextProvider.get());
  }
}
