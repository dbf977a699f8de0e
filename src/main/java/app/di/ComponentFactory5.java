/*
 * Provider whose get() builds a new MetricsFactory2 on every call from AppComponent.getSelf of the
 * stored component and a null second argument.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentFactory5 implements Provider {
    final AppComponent appComponent;

    ComponentFactory5(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new MetricsFactory2(AppComponent.getSelf(appComponent), null);
    }
}
