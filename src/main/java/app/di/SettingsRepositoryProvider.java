package app.di;

import dagger.internal.Factory;

/**
 * zzb() returns getConfiguration() as is, with no Preconditions.checkNotNullFromProvides step, unlike the other repository
 * providers.
 */
public final class SettingsRepositoryProvider implements Factory {
  private final ConfigurationAccessor repository;

  public SettingsRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  @Override
  public final Object get() {
    return this.repository.getConfiguration();
  }
}
