/*
 * Completes the ODSA init step when a response arrives. While the shared active flag is set, it
 * picks an event from the result code and passes that event, with the stored params, to the
 * owner's download lock manager. It then resumes the waiting coroutine with the response. Clearing
 * the flag skips the lock-manager update but not the resume.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;

final class OdsaInitCallback implements ProfileResponseCallback {
    final AtomicBoolean active;
    final EsimSetupController owner;
    final ConfigDescriptor params;
    final CancellableContinuation continuation;

    OdsaInitCallback(AtomicBoolean active, EsimSetupController owner, ConfigDescriptor params, CancellableContinuation continuation) {
        this.active = active;
        this.owner = owner;
        this.params = params;
        this.continuation = continuation;
    }

    @Override // com.google.android.gms.internal.wear_companion.ProfileResponseCallback
    public final void onResponse(PushTokenResponse response) {
        // Assumes every response here is an InitResponse; any other PushTokenResponse type throws
        // ClassCastException.
        handleInitResponse((InitResponse) response);
    }

    public final void handleInitResponse(InitResponse initResponse) {
        if (this.active.get()) {
            EsimFlowEvent event;
            // Only SUCCESS yields EuiccUnavailable; any other result code is logged and yields
            // EuiccPending.
            if (initResponse.getResult() == ResultCode.SUCCESS) {
                event = EuiccUnavailable.INSTANCE;
            } else {
                String odsaTag = LogTag.getOdsaTag();
                if (Log.isLoggable(odsaTag, Log.ERROR)) {
                    // The message is split into chunks of 4064 minus the tag length, each logged
                    // separately; for example, a 10-character tag gives 4054-character chunks.
                    Iterator it = StringsKt.chunked("Failed to initialize ODSA parameters", 4064 - odsaTag.length()).iterator();
                    while (it.hasNext()) {
                        Log.e(odsaTag, (String) it.next());
                    }
                }
                event = EuiccPending.INSTANCE;
            }
            EsimSetupController.getDownloadLockManager(this.owner).completeInit(this.params, event);
        }
        // The continuation is resumed even when active is false, so the caller is never left
        // waiting.
        // A successful kotlin.Result is the value itself.
        this.continuation.resumeWith(initResponse);
    }
}
