package com.torsazo.companion.lpa;

import dagger.hilt.internal.UnsafeCasts;

/** One step page of the LPA flow; nothing is injected into it. */
public class LpaStepFragment extends com.torsazo.w3device.BaseHiltFragment {
    private boolean injected;

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LpaEntryPoints.Fragments) generatedComponent()).injectLpaStepFragment((LpaStepFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
