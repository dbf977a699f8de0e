package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ProcessorProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new ProcessorFactory tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new ProcessorFactory(WearComponentImpl.instance(this.component), null);
    }

    ProcessorProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
