package com.google.android.gms.internal.wear_companion;

public final class AuditRecordingConfig {
    public static final DataSpec eventSpec;
    public static final CapabilitySpec capabilitySpec;
    private static final FeatureSpec serviceSpec;

    static {
        // Audit events go from the home app to the Android and iOS companions; the path is exact and
        // not refreshed on demand.
        DataSpecBuilderBase dataSpec = DataSpec.newBuilder(zzcf.class);
        dataSpec.setPath("/audit_recording/data/event");
        dataSpec.setAutoSyncSchedule(EduConstants.ONE);
        dataSpec.setPathPrefix(false);
        dataSpec.setOnDemandRefreshSupported(false);
        dataSpec.setWriters(new AppType2[]{AppType2.APP_HOME});
        dataSpec.setReaders(new AppType2[]{AppType2.APP_ANDROID_COMPANION, AppType2.APP_IOS_COMPANION});
        // The serializer and parser must agree on the event format.
        dataSpec.setToBytesConverter(new EventDataMapper());
        dataSpec.setFromBytesConverter(new EventDataParser());
        eventSpec = dataSpec.build();
        capabilitySpec = CapabilitySpec.create("/audit_recording/capability/watch/add_session_id", AppType2.APP_HOME);
        FeatureSpecBuilderBase builder = FeatureSpec.newBuilder();
        builder.setFeatureName("audit_recording");
        // The feature has no RPC paths, and only its event and capability specs are public.
        builder.setLeSupported(false);
        builder.setAllDataSpecs(eventSpec);
        builder.setAllRpcSpecs();
        builder.setAllCapabilitySpecs(capabilitySpec);
        serviceSpec = builder.build();
    }
}
