package com.google.android.gms.internal.wear_companion;

/** How an activate-service request gets its profile; OTHER_CHANNEL needs the operator's support. */
public enum ChannelType {
    OTHER_CHANNEL
}
