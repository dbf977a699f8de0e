package com.google.android.gms.internal.wear_companion;

public final class ProfileFactoryHolder {
    /**
     * The one factory object, shared by every caller.
     */
    public static final EsimConfigurationFactory DEFAULT_FACTORY = EsimConfigurationFactory.INSTANCE;
}
