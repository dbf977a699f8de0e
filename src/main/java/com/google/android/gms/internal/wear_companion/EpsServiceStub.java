/*
 * Wraps a carrier entitlement app's binder as an EpsService: asInterface hands back the binder's
 * own local EpsService when one is attached in this process, and otherwise a Proxy that parcels
 * each request and sends it over the binder.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Turns the EPS app's binder into an EpsService (its own object when it runs in this process). */
final class EpsServiceStub {
    private EpsServiceStub() {}

    static EpsService asInterface(IBinder binder) {
        if (binder == null) return null;
        if (binder.queryLocalInterface(EpsService.DESCRIPTOR) instanceof EpsService) {
            return (EpsService) binder.queryLocalInterface(EpsService.DESCRIPTOR);
        }
        return new Proxy(binder);
    }

    private static final class Proxy implements EpsService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void executeRequest(String requestJson, EpsCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(requestJson);
                data.writeStrongBinder(callback.asBinder());
                // The transact is one-way, so it returns without waiting and passes no reply
                // parcel; the answer comes back later through the callback binder written above.
                remote.transact(TRANSACTION_EXECUTE_REQUEST, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                data.recycle();
            }
        }
    }
}
