package com.google.android.gms.internal.wear_companion;

public final class AuditRecordingConfig {
    public static final DataSpec eventSpec;
    public static final CapabilitySpec capabilitySpec;
    private static final FeatureSpec serviceSpec;

    static {
        // Audit events go from the home app to the Android and iOS companions, and are neither
        // urgent nor persisted.
        DataSpecBuilderBase dataSpec = DataSpec.newBuilder(AuditEvent2.class);
        dataSpec.setPath("/audit_recording/data/event");
        dataSpec.setOption(EduConstants.DEFAULT);
        dataSpec.setUrgent(false);
        dataSpec.setPersistent(false);
        dataSpec.setSourceApps(new AppType2[]{AppType2.APP_HOME});
        dataSpec.setTargetApps(new AppType2[]{AppType2.APP_ANDROID_COMPANION, AppType2.APP_IOS_COMPANION});
        // The serializer and parser must agree on the event format.
        dataSpec.setSerializer(new EventDataMapper());
        dataSpec.setParser(new EventDataParser());
        eventSpec = dataSpec.build();
        capabilitySpec = CapabilitySpec.create("/audit_recording/capability/watch/add_session_id", AppType2.APP_HOME);
        FeatureSpecBuilderBase builder = FeatureSpec.newBuilder();
        builder.setName("audit_recording");
        // The feature is built disabled, and only its event and capability specs are public.
        builder.setEnabled(false);
        builder.addDataSpec(eventSpec);
        builder.useDefaults();
        builder.addCapability(capabilitySpec);
        serviceSpec = builder.build();
    }
}
