// Stand-in for the Wear OS data layer (see WearableLink): how urgently a message goes; the link
// delivers every message at once, so the priority changes nothing here.
package com.google.android.gms.wearable;

public final class MessageOptions {
    public MessageOptions(int priority) {
    }
}
