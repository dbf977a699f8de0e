package app.di;

import app.sdk.SdkApi;

import com.google.android.gms.internal.wear_companion.zzcqm;
import com.google.android.libraries.wear.companion.process.SdkProcess;

/**
 * Implemented by ApplicationProcessInitializer and ApplicationProcessInitializer2, chosen by
 * SdkInitializerFactory.
 */
public abstract interface SdkInitializer {
   public abstract void initialize(zzcqm config);

   public abstract SdkApi zza();

   public abstract SdkProcess zzb();

   public abstract boolean zzd();
}
