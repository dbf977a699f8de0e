package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class SessionProvider2 implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new ListenerProvider tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new ListenerProvider(WearComponentImpl.instance(this.component), null);
    }

    SessionProvider2(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
