/*
 * Receives setup events through callbacks. onError takes a function from one SetupInfoBuilder to
 * another, so an implementation applies the caller's edits to a builder it owns.
 */
package com.google.android.gms.internal.wear_companion;

import app.setup.SetupStep;

public interface CallEventListener {
    void setRinging(boolean ringing);

    void startCall(SetupStep step, StepLifecycle strategy, StepResult result);

    void sendCallAction(SetupStep step, DiscoveryErrorType errorType, boolean flag);

    void onCallState(Counter diagnosticsWriter);

    void onDurationUpdate(long duration);

    void onError(kotlin.jvm.functions.Function1<SetupInfoBuilder, SetupInfoBuilder> callback);
}
