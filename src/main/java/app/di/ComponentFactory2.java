/*
 * Provider whose get() builds a new AppProviderFactory on every call from AppComponent.getSelf of
 * the stored component and a null second argument.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentFactory2 implements Provider {
    final AppComponent appComponent;

    ComponentFactory2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new AppProviderFactory(AppComponent.getSelf(appComponent), null);
    }
}
