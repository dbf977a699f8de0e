package app.di;

import app.style.MemoryOptimizationConfiguration;
import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;

/**
 * provideRepository and zzb both fetch the memory optimization configuration on each call and pass
 * it through zzhlb.zzb. The two must behave alike.
 */
public final class ExperienceRepositoryProvider implements zzhkw {
  private final ConfigurationAccessor repository;

  public ExperienceRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  public final MemoryOptimizationConfiguration provideRepository() {
    MemoryOptimizationConfiguration configuration = this.repository.getMemoryOptimizationConfiguration();
    zzhlb.zzb(configuration);
    return configuration;
  }

  @Override
  public final Object zzb() {
    MemoryOptimizationConfiguration configuration = this.repository.getMemoryOptimizationConfiguration();
    zzhlb.zzb(configuration);
    return configuration;
  }
}
