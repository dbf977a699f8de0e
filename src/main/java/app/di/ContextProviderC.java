package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ContextProviderC implements zzhlc {
    final WearComponentImpl appComponent;

    ContextProviderC(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new TaskProvider on each call, bound to the component that getSelf returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new TaskProvider(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
