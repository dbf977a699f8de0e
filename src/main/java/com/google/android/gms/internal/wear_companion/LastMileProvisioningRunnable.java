package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService;

public final class LastMileProvisioningRunnable implements Runnable {
    public final CdmAssociationManager zza;

    public LastMileProvisioningRunnable(CdmAssociationManager controller) {
        this.zza = controller;
    }

    @Override
    public final void run() {
        // The context is read when the runnable runs, not when it is created.
        EsimProfileHandlingService.Companion.lastMileProvisioning(this.zza.getContext());
    }
}
