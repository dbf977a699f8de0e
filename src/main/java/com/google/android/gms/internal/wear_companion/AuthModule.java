/*
 * Contract for a staged authentication flow that can bring up a network, send a follow-up request
 * and release the network afterward.
 */
package com.google.android.gms.internal.wear_companion;

public interface AuthModule extends AuthHandlerBase {

    void startAuth();

    void connectWifi(int connectedWhat, int timeoutWhat, int mobileDataOffWhat);

    void sendSecondRequest();

    void setSubscriberId(String subscriberId);

    void setImsi(String imsi);

    void stopWifi();
}
