package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class X8ProviderFactory implements zzhlc {

    final WearComponentImpl component;

    X8ProviderFactory(WearComponentImpl wearComponentImpl) {

        this.component = wearComponentImpl;
    }

    /**
     * Each call creates a new ReceiverFactory3; nothing is shared between calls.
     */
    @Override
    public final Object zzb() {
        return new ReceiverFactory3(WearComponentImpl.getSelf(component),null);
    }
}
