// Stand-in for the Wear OS data layer (see WearableLink): the phone's stored connection
// configurations and cloud sync settings on the in-memory link. Configurations are kept by name
// (enabling or disabling one also takes the node id of the watch it connects); which of them are
// connected follows from the watches the link was given.
package com.google.android.gms.wearable;

import android.accounts.Account;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class ConnectionClient {
    private final WearableLink link = WearableLink.INSTANCE;

    public static final class CloudSyncOptInStatus {
        private final boolean optedIn;

        CloudSyncOptInStatus(boolean optedIn) {
            this.optedIn = optedIn;
        }

        public boolean isOptedIn() {
            return optedIn;
        }
    }

    ConnectionClient() {
    }

    public Task<ConnectionConfiguration[]> getConfigs() {
        synchronized (link) {
            return Tasks.forResult(link.configs.values().toArray(new ConnectionConfiguration[0]));
        }
    }

    public Task<Void> putConfig(ConnectionConfiguration config) {
        synchronized (link) {
            link.configs.put(config.getName(), config);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateConfig(ConnectionConfiguration config) {
        synchronized (link) {
            if (!link.configs.containsKey(config.getName())) {
                return unknown(config.getName());
            }
            link.configs.put(config.getName(), config);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeConfig(String name) {
        synchronized (link) {
            return link.configs.remove(name) == null ? unknown(name) : Tasks.forResult(null);
        }
    }

    public Task<Void> enableConnection(String name) {
        return setEnabled(name, true);
    }

    public Task<Void> disableConnection(String name) {
        return setEnabled(name, false);
    }

    private Task<Void> setEnabled(String name, boolean enabled) {
        synchronized (link) {
            ConnectionConfiguration config = link.configs.get(name);
            // A watch's node id names the configuration that connects it, too.
            for (ConnectionConfiguration candidate : link.configs.values()) {
                Node node = link.nodeAt(candidate.getAddress());
                if (config == null && node != null && node.getId().equals(name)) {
                    config = candidate;
                    name = candidate.getName();
                }
            }
            if (config == null) {
                return unknown(name);
            }
            link.configs.put(name, config.withEnabled(enabled));
        }
        // The watch leaves (or rejoins) the connected nodes.
        List<Node> nodes = link.connectedNodes();
        for (NodeClient.OnConnectedNodesListener listener : link.nodeListeners) {
            link.post(() -> listener.onConnectedNodes(nodes));
        }
        return Tasks.forResult(null);
    }

    /** A link in memory is never waiting to reconnect, so a retry or a new retry pace only needs the configuration to exist. */
    public Task<Void> retryConnection(String name, boolean resetBackoff) {
        return known(name);
    }

    public Task<Void> updateConnectionRetryStrategy(String name, int strategy) {
        return known(name);
    }

    private Task<Void> known(String name) {
        synchronized (link) {
            return link.configs.containsKey(name) ? Tasks.forResult(null) : unknown(name);
        }
    }

    private static <T> Task<T> unknown(String name) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No connection configuration " + name)));
    }

    /** Data items already sit in the link's one store, so syncing a connected watch completes at once. */
    public Task<Void> awaitDataSyncCompletion(String nodeId) {
        return link.toConnected(nodeId, null);
    }

    public Task<Void> associateDeviceAndAccountWithCaltaVo(String nodeId, Account account, String address, String appId) {
        return link.toConnected(nodeId, null);
    }

    public Task<CloudSyncOptInStatus> getCloudSyncOptInStatus() {
        synchronized (link) {
            return Tasks.forResult(new CloudSyncOptInStatus(link.cloudSyncOptedIn));
        }
    }

    public Task<Void> optInCloudSync(boolean optIn) {
        synchronized (link) {
            link.cloudSyncOptedIn = optIn;
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> getCloudSyncSetting() {
        synchronized (link) {
            return Tasks.forResult(link.cloudSyncEnabled);
        }
    }

    public Task<Void> setCloudSyncSetting(boolean enabled) {
        synchronized (link) {
            link.cloudSyncEnabled = enabled;
        }
        return Tasks.forResult(null);
    }

    /** Play services' phone switching feature is on (moving a watch still takes the watch's answers, which no one gives). */
    public Task<Boolean> getPhoneSwitchingEnabled() {
        return Tasks.forResult(true);
    }
}
