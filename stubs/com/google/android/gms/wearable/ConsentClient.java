// Stand-in for the Wear OS data layer (see WearableLink): keeps the consent choices the phone
// records, globally and per watch, and tells listeners when they change.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConsentClient {
    private static final String GLOBAL = "";
    private static final Map<String, Map<Integer, Boolean>> optIns = new HashMap<>();
    private static final List<OnConsentChangedListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnConsentChangedListener {
        void onConsentChanged(ConsentInfo consentInfo);
    }

    ConsentClient() {
    }

    public Task<ConsentInfo> getConsentStatus() {
        return Tasks.forResult(snapshot(GLOBAL));
    }

    public Task<ConsentInfo> getConsentStatusForWatch(String nodeId) {
        return Tasks.forResult(snapshot(nodeId));
    }

    /** Records a choice for a topic: with an empty account it is the global one. */
    public Task<Void> recordOptIn(String account, int topicId, boolean optIn) {
        synchronized (optIns) {
            optIns.computeIfAbsent(account, key -> new HashMap<>()).put(topicId, optIn);
        }
        ConsentInfo changed = snapshot(account);
        for (OnConsentChangedListener listener : listeners) {
            WearableLink.INSTANCE.post(() -> listener.onConsentChanged(changed));
        }
        return Tasks.forResult(null);
    }

    /** A choice for a topic kept for one watch. */
    public Task<Void> recordOptInForWatch(int topicId, boolean optIn, String nodeId) {
        return recordOptIn(nodeId, topicId, optIn);
    }

    /** Account consents are given on the watch's side of the link; the phone's call only succeeds. */
    public Task<Void> recordAccount(String accountName, boolean shareData) {
        return Tasks.forResult(null);
    }

    public Task<Void> recordAccountSupervised(String accountName, String dataOwnerAccountName, boolean shareData) {
        return Tasks.forResult(null);
    }

    /** From now on the watch has its own choices, starting from the global ones. */
    public Task<Void> migrateToConsentsPerWatch(String nodeId) {
        synchronized (optIns) {
            Map<Integer, Boolean> global = optIns.get(GLOBAL);
            optIns.put(nodeId, global == null ? new HashMap<>() : new HashMap<>(global));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnConsentChangedListener listener) {
        listeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnConsentChangedListener listener) {
        return Tasks.forResult(listeners.remove(listener));
    }

    private static ConsentInfo snapshot(String key) {
        Map<Integer, Boolean> choices;
        synchronized (optIns) {
            Map<Integer, Boolean> stored = optIns.containsKey(key) ? optIns.get(key) : optIns.get(GLOBAL);
            choices = stored == null ? new HashMap<>() : new HashMap<>(stored);
        }
        String nodeId = key.isEmpty() ? null : key;
        return new ConsentInfo() {
            @Override
            public boolean hasOptIn(int topicId) {
                return Boolean.TRUE.equals(choices.get(topicId));
            }

            @Override
            public String getNodeId() {
                return nodeId;
            }

            @Override
            public String toString() {
                return "ConsentInfo{node=" + nodeId + ", optIns=" + choices + "}";
            }
        };
    }
}
