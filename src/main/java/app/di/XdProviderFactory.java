package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class XdProviderFactory implements zzhlc {

    final WearComponentImpl component;

    XdProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call builds a new ServiceFactory3; instances are not shared between calls.
     */
    @Override
    public final Object zzb() {
        return new ServiceFactory3(WearComponentImpl.getSelf(component),null);
    }
}
