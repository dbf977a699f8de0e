/*
 * Injects a DumpLogReceiver from an AppComponent by passing the object from the component's log
 * buffer provider to setWriter. DumpLogMembersInjector2 does the same from a WearComponentImpl.
 */
package app.di;

import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver;
import log.DumpLogReceiverInjector;
import log.LogBuffer;

final class DumpLogMembersInjector implements DumpLogReceiverInjector {
    private final AppComponent component;
    private final DumpLogMembersInjector self;

    @Override
    public final void accept(Object obj) {
        ((DumpLogReceiver) obj).setWriter(AppComponent.getLogBufferProvider(this.component).get());
    }

    DumpLogMembersInjector(AppComponent appComponent, DumpLogMembersInjectorMarker marker) {
        this.self = this;
        this.component = appComponent;
    }

}
