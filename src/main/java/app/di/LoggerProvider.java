package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class LoggerProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new LoggerFactory tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new LoggerFactory(WearComponentImpl.instance(this.component), null);
    }

    LoggerProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
