package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.style.CdmConfiguration;

/**
 * Supplies the CdmConfiguration through getConfig or zzb. Both query configurationAccessor on each
 * call and pass the value through Preconditions.checkNotNullFromProvides, so they must change together.
 */
public final class ConfigProvider implements Factory {
    private final ConfigurationAccessor configurationAccessor;

    public ConfigProvider(ConfigurationAccessor configurationAccessor2) {
        this.configurationAccessor = configurationAccessor2;
    }

    public final CdmConfiguration getConfig() {
        CdmConfiguration cdmConfiguration = this.configurationAccessor.getCdmConfiguration();
        Preconditions.checkNotNullFromProvides(cdmConfiguration);
        return cdmConfiguration;
    }

    @Override
    public final Object get() {
        CdmConfiguration cdmConfiguration = this.configurationAccessor.getCdmConfiguration();
        Preconditions.checkNotNullFromProvides(cdmConfiguration);
        return cdmConfiguration;
    }
}
