/*
 * Supplies the device's cellular IP addresses and, while Wi‑Fi is the active connection, requests
 * a cellular network with internet capability and binds the process to it. requestWifi reports one
 * of three outcomes by posting a caller-given message code on the shared handler. When it
 * registers a network request, it also starts a 15-second TimerHandler timeout.
 * WifiNetworkCallback binds the network and posts success when it appears, or the timer releases
 * the request and posts the timeout code.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.provider.Settings;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.util.Iterator;

public class IpAuthSessionHelper {
    /**
     * These match the codes TimerHandler switches on: 1 starts the timeout, 2 fires it.
     */
    private static final int TIMER_START_WHAT = 1;
    private static final int TIMER_STOP_WHAT = 2;
    private ConnectivityManager connectivityManager;
    private Context context;
    private RestConfig restConfig;
    /**
     * Every outcome code is posted here, whether from requestWifi, the network callback or the
     * timer; its looper also runs TimerHandler.
     */
    Handler handler;
    /**
     * Non-null only while a network request is registered; release uses it to decide whether there
     * is anything to undo.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    TimerHandler timerHandler;

    public IpAuthSessionHelper(Context context, Handler handler, RestConfig restConfig) {
        this.context = context;
        this.handler = handler;
        this.restConfig = restConfig;

        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.timerHandler = new TimerHandler(this, handler.getLooper());
    }

    /**
     * Binding is process-wide, and passing null removes it, which release relies on.
     */
    final void bindNetwork(Network network) {
        this.connectivityManager.bindProcessToNetwork(network);
    }

    private boolean isMobileDataOn() {
        boolean z = false;

        // True only when the configured protocol is 5 and the mobile_data setting is 1, where a
        // missing setting counts as 1. For any other protocol this is false, so requestWifi
        // reports mobile data off.
        if (this.restConfig.getProtocol() == 5 && Settings.Secure.getInt(this.context.getContentResolver(), "mobile_data", 1) == 1) {
            z = true;
        }

        OdsaLog.d("mobileDataOn : " + z);
        return z;
    }

    private boolean isWifiConnected() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();

        // Only the active network is inspected; no active network counts as not connected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    // Returns the addresses of the first connected cellular network, comma separated.
    public String getIpAddress() {
        OdsaLog.d("getIpAddressFromLinkProp");
        try {
            ConnectivityManager connectivityManager = this.connectivityManager;
            LinkProperties linkproperties = null;

            // Networks lacking info or capabilities are skipped, and the first connected one with
            // cellular transport wins.
            if (connectivityManager != null) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(network);
                    NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(network);
                    if (networkInfo != null && networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && networkInfo.isConnected()) {
                        linkproperties = this.connectivityManager.getLinkProperties(network);
                        break;
                    }
                }
            }

            if (linkproperties != null) {
                String ip = null;
                // Joins every address in link order, so addresses A then B give "A,B"; a network
                // with no addresses yields null.
                Iterator<LinkAddress> it = linkproperties.getLinkAddresses().iterator();
                while (it.hasNext()) {
                    LinkAddress linkaddress = it.next();
                    if (ip == null) {
                        ip = linkaddress.getAddress().getHostAddress().toString();
                    } else {
                        ip = ip.concat("," + linkaddress.getAddress().getHostAddress().toString());
                    }
                    OdsaLog.d("ip : " + ip);
                }
                return ip;
            }
        } catch (Exception e) {
            OdsaLog.d(e.toString());
        }
        OdsaLog.d("ip address is null");
        return null;
    }

    /**
     * Checks in order. With mobile data off, it posts mobileDataOffWhat at once. With Wi‑Fi
     * active, the result comes later: successWhat from the callback, or timeoutWhat from the
     * timer. Otherwise no switch is needed, and successWhat is posted at once.
     */
    public void requestWifi(int successWhat, int timeoutWhat, int mobileDataOffWhat) {
        if (!isMobileDataOn()) {
            this.handler.sendEmptyMessage(mobileDataOffWhat);
        } else if (isWifiConnected()) {
            OdsaLog.d("Wifi is connected");
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            // The stored callback is the one release unregisters, so a previous request should be
            // released before a new one is made.
            this.networkCallback = new WifiNetworkCallback(this, successWhat);
           this.connectivityManager.requestNetwork(builder.build(), this.networkCallback);
            // what 1 starts the timeout, and arg1 carries timeoutWhat so the timer can post it on
            // expiry.
            this.timerHandler.obtainMessage(1, timeoutWhat, 0).sendToTarget();
        } else {
            this.handler.sendEmptyMessage(successWhat);
        }
    }

    public void release() {
        if (this.networkCallback != null) {
            // Unbinding comes before unregistering, and clearing the field makes later calls do
            // nothing until the next request.
            bindNetwork(null);
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
            this.networkCallback = null;
        }
    }
}
