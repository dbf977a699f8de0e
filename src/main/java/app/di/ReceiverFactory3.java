/*
 * DumpLogReceiverInjectorFactory for WearComponentImpl. Each zza() returns a new
 * DumpLogMembersInjector2 over the held component, while ReceiverFactory2 serves AppComponent.
 */
package app.di;

import log.DumpLogReceiverInjector;
import log.DumpLogReceiverInjectorFactory;

final class ReceiverFactory3 implements DumpLogReceiverInjectorFactory {
    private final WearComponentImpl component;

    @Override
    public final DumpLogReceiverInjector zza() {
        return new DumpLogMembersInjector2(this.component, null);
    }

    ReceiverFactory3(WearComponentImpl wearComponentImpl, ReceiverFactory3Marker marker) {
        this.component = wearComponentImpl;
    }

}
