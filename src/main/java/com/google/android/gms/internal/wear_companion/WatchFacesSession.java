/*
 * Edit session for a watch face: apply or commit editor requests, wait for a commit, observe
 * commit status, failures and status as flows, and then close the session.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface WatchFacesSession {
    Object applyEdit(EditorRequest editRequest, Continuation continuation);

    Object commitEdit(EditorRequest editRequest, Continuation continuation);

    Object awaitCommit(Continuation continuation);

    Flow getCommitStatus();

    Flow getFailures();

    Flow getStatus();

    void close();
}
