package com.google.android.gms.internal.wear_companion;

public final class ProfileFactoryHolder {
    /**
     * One factory, built with a null argument and shared by every caller.
     */
    public static final EsimConfigurationFactory DEFAULT_FACTORY = new EsimConfigurationFactory(null);
}
