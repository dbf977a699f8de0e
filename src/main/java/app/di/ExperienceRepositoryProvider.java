package app.di;

import app.style.MemoryOptimizationConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * provideRepository and zzb both fetch the memory optimization configuration on each call and pass
 * it through Preconditions.checkNotNullFromProvides. The two must behave alike.
 */
public final class ExperienceRepositoryProvider implements Factory {
  private final ConfigurationAccessor repository;

  public ExperienceRepositoryProvider(ConfigurationAccessor configurationAccessor) {
    this.repository = configurationAccessor;
  }

  public final MemoryOptimizationConfiguration provideRepository() {
    MemoryOptimizationConfiguration configuration = this.repository.getMemoryOptimizationConfiguration();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }

  @Override
  public final Object get() {
    MemoryOptimizationConfiguration configuration = this.repository.getMemoryOptimizationConfiguration();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
