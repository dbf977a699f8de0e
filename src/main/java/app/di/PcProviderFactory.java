/*
 * LocaleReceiverProvider whose get returns a new LocaleReceiverInjector bound to the AppComponent
 * on each call, so LocaleChangedReceiver fields come from that component.
 */
package app.di;

import locale.LocaleReceiverMembersInjector;
import locale.LocaleReceiverProvider;

final class PcProviderFactory implements LocaleReceiverProvider {

    private final AppComponent component;

    PcProviderFactory(AppComponent appComponent, EmptyModuleM3 emptyModuleM3) {
        this.component = appComponent;
    }

    @Override
    public final LocaleReceiverMembersInjector get() {
        return new LocaleReceiverInjector(component,null);
    }
}
