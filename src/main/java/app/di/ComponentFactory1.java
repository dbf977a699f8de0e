package app.di;

import dagger.internal.Provider;

/**
 * Provider whose get() builds a new PcProviderFactory on every call from AppComponent.getSelf of
 * the stored component and a null second argument.
 */
final class ComponentFactory1 implements Provider {
    final AppComponent appComponent;

    ComponentFactory1(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new PcProviderFactory(AppComponent.getSelf(appComponent), null);
    }
}
