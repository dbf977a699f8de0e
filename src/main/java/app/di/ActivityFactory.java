/*
 * Builds injectors for paired watches: each create() call returns a new
 * PairedWatchesReceiverInjector that shares the AppComponent held by this factory.
 */
package app.di;

import app.companion.watch.PairedWatchesInjector;
import app.companion.watch.PairedWatchesInjectorFactory;

final class ActivityFactory implements PairedWatchesInjectorFactory {
    private final AppComponent component;

    @Override
    public final PairedWatchesInjector create() {
        return new PairedWatchesReceiverInjector(this.component, null);
    }

    ActivityFactory(AppComponent appComponent, ActivityFactoryMarker marker) {
        this.component = appComponent;
    }

}
