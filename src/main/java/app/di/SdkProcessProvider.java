package app.di;

import com.google.android.gms.internal.wear_companion.zzhkw;
import com.google.android.gms.internal.wear_companion.zzhlb;
import com.google.android.libraries.wear.companion.process.SdkProcess;

/**
 * Exposes the holder's SdkProcess through the typed getter and through zzb. Both paths must stay
 * identical.
 */
public final class SdkProcessProvider implements zzhkw {
    private final ProcessHolder processHolder;

    public SdkProcessProvider(ProcessHolder processHolder2) {
        this.processHolder = processHolder2;
    }

    public final SdkProcess getSdkProcess() {
        SdkProcess process = this.processHolder.getProcess();
        zzhlb.zzb(process);
        return process;
    }

    @Override
    public final Object zzb() {
        SdkProcess process = this.processHolder.getProcess();
        zzhlb.zzb(process);
        return process;
    }
}
