package com.google.android.gms.wearable;

/** Test helper: the capabilities that every watch on the stand-in link advertises (as wear.capabilities gives them). */
public final class LinkCapabilities {
    private LinkCapabilities() {
    }

    public static void add(String capability) {
        WearableLink.INSTANCE.watchCapabilities.add(capability);
    }

    public static void remove(String capability) {
        WearableLink.INSTANCE.watchCapabilities.remove(capability);
    }
}
