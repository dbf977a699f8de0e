package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ControllerProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new CallServiceProvider tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new CallServiceProvider(WearComponentImpl.instance(this.component), null);
    }

    ControllerProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
