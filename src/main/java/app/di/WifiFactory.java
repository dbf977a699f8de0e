/*
 * WifiEntryInjectorFactory for AppComponent. Each zza() call returns a new
 * WifiEntryMembersInjector bound to the held component.
 */
package app.di;

import wifi.entry.WifiEntryInjector;
import wifi.entry.WifiEntryInjectorFactory;

final class WifiFactory implements WifiEntryInjectorFactory {
    private final AppComponent component;

    @Override
    public final WifiEntryInjector zza() {
        return new WifiEntryMembersInjector(this.component, null);
    }

    WifiFactory(AppComponent appComponent, WifiFactoryMarker marker) {
        this.component = appComponent;
    }

}
