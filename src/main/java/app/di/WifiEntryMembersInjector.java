/*
 * Gives a WifiEntryActivity a new WifiEntryPresenter, built from the AppComponent's context
 * provider and message sender provider, through setPresenter.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.internal.wear_companion.MessageSender;
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity;
import wifi.entry.WifiEntryInjector;
import wifi.entry.WifiEntryPresenter;

final class WifiEntryMembersInjector implements WifiEntryInjector {
    private final AppComponent component;
    private final WifiEntryMembersInjector self;

    @Override
    public final void accept(Object obj) {
        WifiEntryActivity WifiActivity = (WifiEntryActivity) obj;
        AppComponent appComponent = this.component;
        // A presenter is constructed on every accept call, so two injected activities each receive
        // their own presenter rather than sharing one.
        WifiActivity.setPresenter(new WifiEntryPresenter(AppComponent.getContextProvider(appComponent).get(), (MessageSender) AppComponent.getMessageSenderProvider(this.component).get()));
    }

    WifiEntryMembersInjector(AppComponent appComponent, WifiEntryMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
