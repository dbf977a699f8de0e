package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class DeviceUsageWorkerProvider implements zzhlc {
    final WearComponentImpl appComponent;

    DeviceUsageWorkerProvider(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Builds a new DeviceUsageWorkerFactory on each call, bound to the component that getSelf
     * returns.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new DeviceUsageWorkerFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
