package app.di;

import app.style.ContactSyncConfiguration;
import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

/**
 * provideRepository and zzb both read the contact sync configuration on every call and pass it
 * through zzhlb.zzb. Keep the two in step.
 */
public final class SetupRepositoryProvider implements zzhkw {
  private final ConfigurationAccessor repository;

  public SetupRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  public final ContactSyncConfiguration provideRepository() {
    ContactSyncConfiguration configuration = this.repository.getContactSyncConfiguration();
    zzhlb.zzb(configuration);
    return configuration;
  }

  @Override
  public final Object zzb() {
    ContactSyncConfiguration configuration = this.repository.getContactSyncConfiguration();
    zzhlb.zzb(configuration);
    return configuration;
  }
}
