package app.di;

import com.google.android.gms.internal.wear_companion.zzhkw;

/**
 * zzb() returns getConfiguration() as is, with no zzhlb.zzb step, unlike the other repository
 * providers.
 */
public final class SettingsRepositoryProvider implements zzhkw {
  private final ConfigurationAccessor repository;

  public SettingsRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  @Override
  public final Object zzb() {
    return this.repository.getConfiguration();
  }
}
