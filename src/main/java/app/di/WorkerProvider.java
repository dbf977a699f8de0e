package app.di;

import com.google.android.gms.internal.wear_companion.zzhlc;

final class WorkerProvider implements zzhlc {
    final WearComponentImpl appComponent;

    WorkerProvider(WearComponentImpl wearComponentImpl) {
        this.appComponent = wearComponentImpl;
    }

    /**
     * Despite the class name, this builds a new FeatureSetProviderFactory on each call from
     * getSelf's component.
     */
    @Override
    public final Object zzb() {
        WearComponentImpl wearComponentImpl = this.appComponent;
        return new FeatureSetProviderFactory(WearComponentImpl.getSelf(wearComponentImpl), null);
    }
}
