// Stand-in for the Wear OS data layer (see WearableLink): asks the watches to silence a ringing
// call; with no watch logic on the link the request only needs a connected watch.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TelephonyClient {
    private final WearableLink link = WearableLink.INSTANCE;

    TelephonyClient() {
    }

    public Task<Void> silenceRinger() {
        return link.nodes.isEmpty() ? WearableLink.notConnected() : Tasks.forResult(null);
    }

    public Task<Void> setRingerSilenced() {
        return silenceRinger();
    }
}
