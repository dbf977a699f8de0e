package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.style.CallBridgingConfiguration;

/**
 * Despite its name, this supplies the CallBridgingConfiguration from configurationAccessor through
 * getResource or zzb. Both run the same lookup and Preconditions.checkNotNullFromProvides step, so they must stay alike.
 */
public final class ResourceProvider implements Factory {
    private final ConfigurationAccessor configurationAccessor;

    public ResourceProvider(ConfigurationAccessor configurationAccessor2) {
        this.configurationAccessor = configurationAccessor2;
    }

    public final CallBridgingConfiguration getResource() {
        CallBridgingConfiguration callBridgingConfiguration = this.configurationAccessor.getCallBridgingConfiguration();
        Preconditions.checkNotNullFromProvides(callBridgingConfiguration);
        return callBridgingConfiguration;
    }

    @Override
    public final Object get() {
        CallBridgingConfiguration callBridgingConfiguration = this.configurationAccessor.getCallBridgingConfiguration();
        Preconditions.checkNotNullFromProvides(callBridgingConfiguration);
        return callBridgingConfiguration;
    }
}
