package app.di;

import dagger.internal.Provider;

/**
 * Despite its name, a Provider whose get() returns a new CalendarWorkerFactory on each call, built
 * from AppComponent.getSelf of the stored component.
 */
final class TaskFactory implements Provider {
    final AppComponent appComponent;

    TaskFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new CalendarWorkerFactory(AppComponent.getSelf(appComponent), null);
    }
}
