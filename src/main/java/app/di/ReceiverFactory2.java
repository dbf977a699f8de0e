/*
 * DumpLogReceiverInjectorFactory for AppComponent. zza() returns a new DumpLogMembersInjector over
 * the held component, and ReceiverFactory3 is the WearComponentImpl counterpart.
 */
package app.di;

import log.DumpLogReceiverInjector;
import log.DumpLogReceiverInjectorFactory;

final class ReceiverFactory2 implements DumpLogReceiverInjectorFactory {
    private final AppComponent component;

    @Override
    public final DumpLogReceiverInjector zza() {
        return new DumpLogMembersInjector(this.component, null);
    }

    ReceiverFactory2(AppComponent appComponent, ReceiverFactory2Marker marker) {
        this.component = appComponent;
    }

}
