package app.di;

import app.experiment.ExperimentInjection;
import app.experiment.ExperimentInjectionFactory;

/**
 * Implements ExperimentInjectionFactory. Each zza() call returns a new ExperimentInjector built
 * from the stored WearComponentImpl and a null marker.
 */
final class ExperimentFactory implements ExperimentInjectionFactory {
    private final WearComponentImpl appComponent;

    ExperimentFactory(WearComponentImpl wearComponentImpl, Marker15 marker15) {
        this.appComponent = wearComponentImpl;
    }

    @Override
    public final ExperimentInjection zza() {
        return new ExperimentInjector(this.appComponent, null);
    }
}
