/*
 * Provider whose get() builds a new AppInjectorFactory on every call from AppComponent.getSelf of
 * the stored component and a null second argument.
 */
package app.di;

import dagger.internal.Provider;

final class ComponentFactory6 implements Provider {
    final AppComponent appComponent;

    ComponentFactory6(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new AppInjectorFactory(AppComponent.getSelf(appComponent), null);
    }
}
