package app.di;

import talveria.TalveRiaReceiverMembersInjector;
import talveria.TalveRiaReceiverProvider;

final class OfProviderFactory implements TalveRiaReceiverProvider {

    private final AppComponent component;

    OfProviderFactory(AppComponent appComponent, EmptyModulePe emptyModulePe) {
        this.component = appComponent;
    }

    /**
     * Returns a new TalveRiaReceiverInjector on every call; that injector ignores its module
     * argument, so null is passed.
     */
    @Override
    public final TalveRiaReceiverMembersInjector get() {
        return new TalveRiaReceiverInjector(component,null);
    }
}
