/*
 * Undoes the data listener registration made in ProvidersFlowLambda, passing the same node id,
 * complications path and listener instance that were used to add it.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Removes the data listener once the providers flow is closed. */
final class RegisterListenerLambda extends Lambda implements Function0 {
    final ComplicationsCommunicatorImpl communicator;
    final DataListener listener;

    RegisterListenerLambda(ComplicationsCommunicatorImpl communicator, DataListener listener) {
        super(0);
        this.communicator = communicator;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        ComplicationsCommunicatorImpl communicator = this.communicator;
        DataLayerClient dataClient = ComplicationsCommunicatorImpl.getDataClient(communicator);
        String nodeId = ComplicationsCommunicatorImpl.getNodeId(communicator);
        String path = WearPaths.COMPLICATIONS.getPath();
        // The node id and path are looked up again from the communicator rather than stored, so
        // they match the registration only while the communicator returns the same values.
        dataClient.removeListener(nodeId, path, listener);
        return Unit.INSTANCE;
    }
}
