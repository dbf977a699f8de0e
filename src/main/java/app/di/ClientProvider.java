package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ClientProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new ServiceEventFactory tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new ServiceEventFactory(WearComponentImpl.instance(this.component), null);
    }

    ClientProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
