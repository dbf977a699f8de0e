package com.google.android.gms.internal.wear_companion;

/** Creates the members injector of a watch's Assistant setup controller (AssistantSetupController); the SDK component's factory for it implements this. */
public interface zzayn {
    zzayo zza();
}
