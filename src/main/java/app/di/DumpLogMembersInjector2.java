/*
 * Injects a DumpLogReceiver from a WearComponentImpl. accept hands setWriter the object from the
 * component's log buffer provider, matching what DumpLogMembersInjector does for AppComponent.
 */
package app.di;

import com.google.android.libraries.wear.companion.dumplogger.writer.DumpLogReceiver;
import log.DumpLogReceiverInjector;
import log.LogBuffer;

final class DumpLogMembersInjector2 implements DumpLogReceiverInjector {
    private final WearComponentImpl component;
    private final DumpLogMembersInjector2 self;

    /**
     * Any argument that is not a DumpLogReceiver fails the cast, and setWriter is not called.
     */
    @Override
    public final void accept(Object obj) {
        ((DumpLogReceiver) obj).setWriter(WearComponentImpl.getLogBufferProvider(this.component).get());
    }

    DumpLogMembersInjector2(WearComponentImpl wearComponentImpl, DumpLogMembersInjector2Marker marker) {
        this.self = this;
        this.component = wearComponentImpl;
    }

}
