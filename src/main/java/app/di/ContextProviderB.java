package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ContextProviderB implements zzhlc {
    final WearComponentImpl appComponent;

    ContextProviderB(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new SurfaceFactory2 on each call, bound to the component that getSelf returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new SurfaceFactory2(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
