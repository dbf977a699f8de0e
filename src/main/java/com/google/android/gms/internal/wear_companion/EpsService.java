package com.google.android.gms.internal.wear_companion;

import android.os.IInterface;
import android.os.RemoteException;

/** The binder interface of a carrier's entitlement service app: one JSON request, one answer. */
public interface EpsService extends IInterface {
    String DESCRIPTOR = "com.google.android.odsa.IEpsService";
    int TRANSACTION_EXECUTE_REQUEST = 1;

    /** Sends a request; the answer comes to the callback. */
    void executeRequest(String requestJson, EpsCallback callback) throws RemoteException;
}
