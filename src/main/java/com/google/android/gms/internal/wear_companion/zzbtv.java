package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService;

public final class zzbtv implements Runnable {
    public final zzbtz zza;

    public zzbtv(zzbtz controller) {
        this.zza = controller;
    }

    @Override
    public final void run() {
        // zzbtz.zzk is read when the runnable runs, not when it is created.
        EsimProfileHandlingService.b.a(zzbtz.zzk(this.zza));
    }
}
