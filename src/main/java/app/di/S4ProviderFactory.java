/*
 * ApiClientProvider whose getClient returns a new PhoneStateReceiverInjector bound to the
 * AppComponent on each call, passing null for its module argument.
 */
package app.di;

import app.incomingcall.handler.ApiClient;
import app.incomingcall.handler.ApiClientProvider;

final class S4ProviderFactory implements ApiClientProvider {

    private final AppComponent component;

    S4ProviderFactory(AppComponent appComponent, EmptyModuleP4 emptyModuleP4) {

        this.component = appComponent;
    }

    @Override
    public final ApiClient getClient() {
        return new PhoneStateReceiverInjector(component,null);
    }
}
