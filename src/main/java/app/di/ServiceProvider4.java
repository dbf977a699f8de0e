package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ServiceProvider4 implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new ProviderFactory tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new ProviderFactory(WearComponentImpl.instance(this.component), null);
    }

    ServiceProvider4(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
