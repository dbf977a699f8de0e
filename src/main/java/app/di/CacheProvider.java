package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class CacheProvider implements zzhlc {
    final WearComponentImpl component;

    /**
     * Each call builds a new CacheFactory tied to the same WearComponentImpl instance.
     */
    @Override
    public final Object zzb() {
        return new CacheFactory(WearComponentImpl.instance(this.component), null);
    }

    CacheProvider(WearComponentImpl wearComponentImpl) {
        this.component = wearComponentImpl;
    }

}
