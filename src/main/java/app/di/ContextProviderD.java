package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ContextProviderD implements zzhlc {
    final WearComponentImpl appComponent;

    ContextProviderD(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new WearProviderFactory on each call, bound to the component that getSelf returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new WearProviderFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
