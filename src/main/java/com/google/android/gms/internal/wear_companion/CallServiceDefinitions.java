/*
 * Builds, once at class load, the wire contract of the "call" feature. It binds eight RPC paths
 * each to a message class, creates three capabilities each tied to one app type, and assembles a
 * feature spec that groups them. The static block creates the PathSpecs first, then the
 * capabilities, then the feature, because the feature builder needs every earlier field. All
 * public fields are therefore set before any other class can read them.
 */
package com.google.android.gms.internal.wear_companion;

import app.companion.EmptyMessage;

public final class CallServiceDefinitions {
    public static final PathSpec callActionRpc;
    public static final PathSpec callDtmfRpc;
    public static final PathSpec resetCallStateRpc;
    public static final PathSpec callRejectRpc;
    public static final PathSpec callDialRpc;
    private static final FeatureSpec callServiceDefinition;
    public static final CapabilitySpec fullCompanionCallControlCapability;
    public static final PathSpec callAudioStateRpc;
    public static final CapabilitySpec notificationBridgedCallsCapability;
    public static final CapabilitySpec callV2Capability;
    public static final PathSpec silenceRingerRpc;
    public static final PathSpec callRpc;

    static {
        // The reset and silence-ringer RPCs both carry EmptyMessage, so only their paths tell them
        // apart.
        PathSpecBuilder builder = PathSpec.newBuilder(EmptyMessage.class);
        builder.setPath("/call/rpc/reset_call_state");
        resetCallStateRpc = builder.build();

        builder = PathSpec.newBuilder(CallRequest2.class);
        builder.setPath("/call/rpc/call");
        callRpc = builder.build();

        builder = PathSpec.newBuilder(CallActionRequest.class);
        builder.setPath("/call/rpc/call_action_request");
        callActionRpc = builder.build();

        builder = PathSpec.newBuilder(RejectReasonMessage.class);
        builder.setPath("/call/rpc/call_reject_request");
        callRejectRpc = builder.build();

        builder = PathSpec.newBuilder(ProtoMessage.class);
        builder.setPath("/call/rpc/call_dial_request");
        callDialRpc = builder.build();

        builder = PathSpec.newBuilder(StatusMessage.class);
        builder.setPath("/call/rpc/call_dtmf_request");
        callDtmfRpc = builder.build();

        builder = PathSpec.newBuilder(BooleanSettings.class);
        builder.setPath("/call/rpc/call_audio_state");
        callAudioStateRpc = builder.build();

        builder = PathSpec.newBuilder(EmptyMessage.class);
        builder.setPath("/call/rpc/silence_ringer");
        silenceRingerRpc = builder.build();

        // This capability gets its single app type wrapped in an explicit one-element array. The
        // next two pass their app type directly.
        AppType2[] types = new AppType2[1];
        types[0] = AppType2.APP_HOME;
        callV2Capability = CapabilitySpec.create("call_v2_capability", types);
        notificationBridgedCallsCapability = CapabilitySpec.create("notification_bridged_calls_capability", AppType2.APP_HOME);
        fullCompanionCallControlCapability = CapabilitySpec.create("full_companion_call_control_capability", AppType2.APP_ANDROID_COMPANION);

        FeatureSpecBuilderBase featureBuilder = FeatureSpec.newBuilder();
        featureBuilder.setFeatureName("call");
        featureBuilder.setLeSupported(true);
        // Called with no arguments, so no data specs are given to the feature.
        featureBuilder.setAllDataSpecs();
        // Lists every RPC path built above. A new path must also be added here, or the feature
        // will not carry it.
        featureBuilder.setAllRpcSpecs(resetCallStateRpc, callRpc, callActionRpc, callRejectRpc, callDialRpc, callDtmfRpc, callAudioStateRpc, silenceRingerRpc);
        // All three capabilities are attached. Two of them are tied to APP_HOME and one to
        // APP_ANDROID_COMPANION.
        featureBuilder.setAllCapabilitySpecs(callV2Capability, notificationBridgedCallsCapability, fullCompanionCallControlCapability);
        callServiceDefinition = featureBuilder.build();
    }
}
