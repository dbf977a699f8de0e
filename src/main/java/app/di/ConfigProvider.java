package app.di;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;
import app.style.CdmConfiguration;

/**
 * Supplies the CdmConfiguration through getConfig or zzb. Both query configurationAccessor on each
 * call and pass the value through zzhlb.zzb, so they must change together.
 */
public final class ConfigProvider implements zzhkw {
    private final ConfigurationAccessor configurationAccessor;

    public ConfigProvider(ConfigurationAccessor configurationAccessor2) {
        this.configurationAccessor = configurationAccessor2;
    }

    public final CdmConfiguration getConfig() {
        CdmConfiguration cdmConfiguration = this.configurationAccessor.getCdmConfiguration();
        zzhlb.zzb(cdmConfiguration);
        return cdmConfiguration;
    }

    @Override
    public final Object zzb() {
        CdmConfiguration cdmConfiguration = this.configurationAccessor.getCdmConfiguration();
        zzhlb.zzb(cdmConfiguration);
        return cdmConfiguration;
    }
}
