package com.google.android.gms.internal.wear_companion;

/**
 * How an activate-service request gets its profile: through the carrier's ODSA portal
 * (ManageService) or another channel (OTHER_CHANNEL, which needs the operator's support).
 */
public enum ChannelType {
    ODSA_PORTAL,
    OTHER_CHANNEL
}
