package app.di;

import app.style.ContactSyncConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * provideRepository and zzb both read the contact sync configuration on every call and pass it
 * through Preconditions.checkNotNullFromProvides. Keep the two in step.
 */
public final class SetupRepositoryProvider implements Factory {
  private final ConfigurationAccessor repository;

  public SetupRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  public final ContactSyncConfiguration provideRepository() {
    ContactSyncConfiguration configuration = this.repository.getContactSyncConfiguration();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }

  @Override
  public final Object get() {
    ContactSyncConfiguration configuration = this.repository.getContactSyncConfiguration();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
