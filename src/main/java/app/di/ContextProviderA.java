package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ContextProviderA implements zzhlc {
    final WearComponentImpl appComponent;

    ContextProviderA(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new ServiceFactory4 on each call, bound to the component that getSelf returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new ServiceFactory4(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
