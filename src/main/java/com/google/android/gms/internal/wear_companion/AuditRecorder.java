/*
 * Contract for fetching, reading and updating settings asynchronously. The three Object-returning
 * methods have Kotlin's suspend-function shape, taking a trailing Continuation and returning
 * either a result or a suspension marker, while setListener is a plain call.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

import kotlin.coroutines.Continuation;

public interface AuditRecorder {
    Object fetchSettings(UserControlledLoggingDataType consentEventType, zzbv deviceAction, String str, Continuation continuation);

    Object updateSetting(String str, WatchSpecificSetting watchSpecificSetting, zzbv deviceAction, String str2, Continuation continuation);

    Object getSetting(UserControlledLoggingDataType consentEventType, Continuation continuation);

    void setListener(FlowContext listener);
}
