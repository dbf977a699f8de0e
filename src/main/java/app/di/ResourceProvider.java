package app.di;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;
import app.style.CallBridgingConfiguration;

/**
 * Despite its name, this supplies the CallBridgingConfiguration from configurationAccessor through
 * getResource or zzb. Both run the same lookup and zzhlb.zzb step, so they must stay alike.
 */
public final class ResourceProvider implements zzhkw {
    private final ConfigurationAccessor configurationAccessor;

    public ResourceProvider(ConfigurationAccessor configurationAccessor2) {
        this.configurationAccessor = configurationAccessor2;
    }

    public final CallBridgingConfiguration getResource() {
        CallBridgingConfiguration callBridgingConfiguration = this.configurationAccessor.getCallBridgingConfiguration();
        zzhlb.zzb(callBridgingConfiguration);
        return callBridgingConfiguration;
    }

    @Override
    public final Object zzb() {
        CallBridgingConfiguration callBridgingConfiguration = this.configurationAccessor.getCallBridgingConfiguration();
        zzhlb.zzb(callBridgingConfiguration);
        return callBridgingConfiguration;
    }
}
