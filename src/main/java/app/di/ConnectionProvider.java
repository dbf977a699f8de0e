package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ConnectionProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new InjectorProvider tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new InjectorProvider(WearComponentImpl.instance(this.component), null);
    }

    ConnectionProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
