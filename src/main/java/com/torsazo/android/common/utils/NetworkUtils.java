package com.torsazo.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network state as the system reports it now.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the active network has internet access.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Reads the state again after a connectivity change and returns it.
     */
    public static boolean refreshNetworkState(Context context) {
        boolean connected = isNetworkConnected(context);
        Logger.debug("NetworkUtils", "network connected %s", connected);
        return connected;
    }
}
