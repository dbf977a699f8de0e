/*
 * Contract for starting the companion SDK: initialize receives a restricted SDK configuration,
 * isInitialized reports the state, and getApiProvider and getProcess expose the
 * CompanionApiProvider and SdkProcess.
 */
package app.di;

import com.google.android.gms.internal.wear_companion.SdkConfigurationRestricted;
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider;
import com.google.android.libraries.wear.companion.process.SdkProcess;

/**
 * Implemented by ApplicationProcessInitializer and PersistentProcessInitializer, chosen by
 * SdkInitializerFactory.
 */
public abstract interface SdkInitializer {
   public abstract void initialize(SdkConfigurationRestricted config);

   public abstract CompanionApiProvider getApiProvider();

   public abstract SdkProcess getProcess();

   public abstract boolean isInitialized();
}
