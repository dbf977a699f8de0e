package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.protogen.WatchSpecificSetting;

import kotlin.coroutines.Continuation;

public interface AuditRecorder {
    Object fetchSettings(ConsentEventType consentEventType, DeviceAction deviceAction, String str, Continuation continuation);

    Object updateSetting(String str, WatchSpecificSetting watchSpecificSetting, DeviceAction deviceAction, String str2, Continuation continuation);

    Object getSetting(ConsentEventType consentEventType, Continuation continuation);

    void setListener(FlowContext listener);
}
