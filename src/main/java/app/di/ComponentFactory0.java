package app.di;

import dagger.internal.Provider;

/**
 * Provider whose get() builds a new V1ProviderFactory on every call from AppComponent.getSelf of
 * the stored component and a null second argument.
 */
final class ComponentFactory0 implements Provider {
    final AppComponent appComponent;

    ComponentFactory0(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        return new V1ProviderFactory(AppComponent.getSelf(appComponent), null);
    }
}
