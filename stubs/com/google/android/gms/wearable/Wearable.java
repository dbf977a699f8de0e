// Stand-in for the Wear OS data layer (see WearableLink): hands out the clients of the in-memory
// link.
package com.google.android.gms.wearable;

import android.content.Context;

/**
 * Each getter builds a new client. Only the data and message getters use the context, recording
 * its application so that its manifest services hear link events. The other getters ignore the
 * context, unlike Play services.
 */
public class Wearable {
    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        WearableLink.attach(context);
        return new DataClient();
    }

    public static MessageClient getMessageClient(Context context) {
        WearableLink.attach(context);
        return new MessageClient();
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient();
    }

    public static ChannelClient getChannelClient(Context context) {
        return new ChannelClient();
    }

    public static ConnectionClient getConnectionClient(Context context) {
        return new ConnectionClient();
    }

    public static ConsentClient getConsentClient(Context context) {
        return new ConsentClient();
    }

    public static WifiClient getWifiClient(Context context) {
        return new WifiClient();
    }

    public static WearBackupClient getWearBackupClient(Context context) {
        return new WearBackupClient();
    }

    public static ExperienceClient getExperienceClient(Context context) {
        return new ExperienceClient();
    }

    public static TelephonyClient getTelephonyClient(Context context) {
        return new TelephonyClient();
    }
}
