/*
 * Provider whose get() returns a fresh AppSubcomponentFactory on every call, built from
 * AppComponent.getSelf of the stored component and a null second argument.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentFactory3 implements Provider {
    final AppComponent appComponent;

    ComponentFactory3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new AppSubcomponentFactory(AppComponent.getSelf(appComponent), null);
    }
}
