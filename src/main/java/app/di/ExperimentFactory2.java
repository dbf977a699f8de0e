package app.di;

import app.feature.FeatureInjection;
import app.feature.FeatureInjectionFactory;

/**
 * Implements FeatureInjectionFactory. Each zza() call returns a new ExperimentFactory3 built from
 * the stored WearComponentImpl and a null marker.
 */
final class ExperimentFactory2 implements FeatureInjectionFactory {
    private final WearComponentImpl appComponent;

    ExperimentFactory2(WearComponentImpl wearComponentImpl, Marker21 marker21) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final FeatureInjection zza() {
        return new ExperimentFactory3(this.appComponent, null);
    }
}
