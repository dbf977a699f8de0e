package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class ContextProviderF implements zzhlc {
    final WearComponentImpl appComponent;

    ContextProviderF(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new StatusReceiverMembersInjector on each call, bound to the component that getSelf
     * returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new StatusReceiverMembersInjector(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
