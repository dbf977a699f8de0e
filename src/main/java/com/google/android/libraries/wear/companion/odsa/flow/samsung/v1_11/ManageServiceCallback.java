package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

/** ManageService (activation through the carrier's portal): the companion's service state. */
final class ManageServiceCallback extends FlowCallback {
    ManageServiceCallback(FlowSamsung flow) {
        super(flow, "ManageService");
    }

    @Override
    void onSuccess() {
        reportServiceStatus(1000);
    }
}
