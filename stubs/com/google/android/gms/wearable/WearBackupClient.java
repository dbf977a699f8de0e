// Stand-in for the Wear OS data layer (see WearableLink): watch backup and restore run in a cloud
// service that this link does not have, so no backup is on, none is supported and no restore
// ever completes.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class WearBackupClient {
    public interface RestoreCompletedListener {
        void onRestoreCompleted(RestoreCompletedEvent event);
    }

    WearBackupClient() {
    }

    public Task<Boolean> isBackupEnabled(String nodeId) {
        return Tasks.forResult(false);
    }

    public Task<Boolean> isCompanionBackupSettingsSupported(String nodeId) {
        return Tasks.forResult(false);
    }

    public Task<Boolean> isRestoreSupported() {
        return Tasks.forResult(false);
    }

    public Task<Void> registerRestoreCompletedListener(String nodeId, RestoreCompletedListener listener) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> unregisterRestoreCompletedListener(RestoreCompletedListener listener) {
        return Tasks.forResult(true);
    }
}
