/*
 * Fills a LocaleChangedReceiver's localeUpdater and mainCoroutineDispatcher from the AppComponent,
 * acting as the injector that PcProviderFactory returns.
 */
package app.di;

import com.google.android.libraries.wear.companion.locale.impl.LocaleChangedReceiver;
import locale.LocaleReceiverMembersInjector;

final class LocaleReceiverInjector implements LocaleReceiverMembersInjector {

    private final LocaleReceiverInjector self = this;

    private final AppComponent component;

    LocaleReceiverInjector(AppComponent appComponent, EmptyModuleO3 emptyModuleO3) {
        this.component = appComponent;
    }

    @Override
    public final void injectMembers(Object object) {
        // A non-LocaleChangedReceiver argument throws ClassCastException before either field is
        // assigned; both values come from direct AppComponent accessors, with no provider get
        // call.
        LocaleChangedReceiver localeChangedReceiver = (LocaleChangedReceiver) object;

        localeChangedReceiver.localeUpdater = AppComponent.getLocaleUpdater(component);
        localeChangedReceiver.mainCoroutineDispatcher = AppComponent.getMainCoroutineDispatcher(component);
    }
}
