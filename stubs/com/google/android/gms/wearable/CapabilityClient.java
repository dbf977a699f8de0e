// Stand-in for the Wear OS data layer (see WearableLink): which connected watches advertise a
// capability (every watch advertises those named in wear.capabilities), and the phone's own
// capabilities.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;
    public static final int FILTER_LITERAL = 0;

    private final WearableLink link = WearableLink.INSTANCE;

    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    CapabilityClient() {
    }

    public Task<CapabilityInfo> getCapability(String name, int nodeFilter) {
        return Tasks.forResult(link.capability(name));
    }

    /** The watches of the link take no interest in the phone's own capabilities. */
    public Task<Void> addLocalCapability(String name) {
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocalCapability(String name) {
        return Tasks.forResult(null);
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, String name) {
        return addListener(listener, new Uri.Builder().scheme("wear").path(name).build(), FILTER_LITERAL);
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, Uri uri, int filterType) {
        link.capabilityListeners.add(new WearableLink.Registration<>(listener, uri, filterType));
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
        return Tasks.forResult(link.capabilityListeners.removeIf(registration -> registration.listener == listener));
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener, String name) {
        return removeListener(listener);
    }
}
