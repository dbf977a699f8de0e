/*
 * Declares target-side post-setup calls, each returning a Task: handshake start and finish,
 * authentication, connection hint and restore steps.
 */
package com.google.android.gms.smartdevice.postsetup;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

public interface TargetPostSetupApi {
   Task<PostSetupAuthData> authenticate(HandshakeData data);

   Task<ConnectionHint> getConnectionHint();

   Task<Bundle> getRestoreInformation();

   Task<HandshakeData> handshakeFinish(HandshakeData data);

   Task<HandshakeData> handshakeInit();

   Task<Void> startRestore();
}
