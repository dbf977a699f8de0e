/*
 * Logs each session state it is given and re-emits it on a shared flow that listeners read through
 * getEvents. The mutable flow has no replay and no extra buffer, so emit suspends until every
 * current subscriber has taken the value. A state emitted while nobody subscribes is dropped.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.Iterator;
import java.util.Objects;

public final class WatchFaceEditingStateMachine implements WatchFacesEvents {
    private static final int MAX_LENGTH = 4064;
    private static final String TAG;
    private final SharedFlow stateFlow;
    private final MutableSharedFlow stateChannel = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    static {
        String tag = LogFlags.truncateTag("WfEditingStateMachine");
        TagValidator.validateTag(tag);
        TAG = tag;
    }

    public WatchFaceEditingStateMachine() {
        // Exposes a read-only view so outside code can collect states but cannot emit them.
        SharedFlow sharedFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.stateChannel);
        this.stateFlow = sharedFlow;
    }

    @Override
    public SharedFlow getEvents() {
        return this.stateFlow;
    }

    @Override
    public Object handleSessionState(WatchFacesSessionState watchFacesSessionState, Continuation continuation) {
        String tag = TAG;
        // User builds check DEBUG and other builds check INFO before the chunked debug lines are
        // written.
        if (Log.isLoggable(tag, LogFlags.isUserBuild() ? Log.DEBUG : Log.INFO)) {
            Objects.toString(watchFacesSessionState);
            // Long messages are split into chunks that fit into a single log line.
            Iterator it = kotlin.text.StringsKt.chunked("Moving to state: ".concat(String.valueOf(watchFacesSessionState)), MAX_LENGTH - tag.length()).iterator();
            while (it.hasNext()) {
                Log.d(tag, (String) it.next());
            }
        }
        Object result = this.stateChannel.emit(watchFacesSessionState, continuation);
        // Passes the suspension marker back so the caller's coroutine waits; otherwise it reports
        // completion with Unit.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
