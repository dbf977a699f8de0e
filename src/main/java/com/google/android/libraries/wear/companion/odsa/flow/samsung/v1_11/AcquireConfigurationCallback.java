package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

/**
 * AcquireConfiguration for a status check (checkOneNumber): the companion's profiles with their
 * service state, 1013 when the companion has none of the carrier's profiles.
 */
final class AcquireConfigurationCallback extends FlowCallback {
    AcquireConfigurationCallback(FlowSamsung flow) {
        super(flow, "AcquireConfiguration");
    }

    @Override
    void onSuccess() {
        reportServiceStatus(1013);
    }
}
