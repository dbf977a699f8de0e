/*
 * Handles the system's bind callbacks for one EpsServiceBinder. Under that binder's own lock it
 * stores or clears the service interface, then posts MSG_BOUND (3) or MSG_DISCONNECTED (4) to the
 * execution handler.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

/** Callback for binding to eps service */
final class EpsServiceConnection implements ServiceConnection {
    final EpsServiceBinder owner;

    EpsServiceConnection(EpsServiceBinder owner) {
        this.owner = owner;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        EpsServiceBinder epsServiceBinder = this.owner;
        synchronized (epsServiceBinder) {
            OdsaLog.d("Connected to service");
            // The interface is stored before code 3 is posted, so it is already in place when the
            // handler sees MSG_BOUND.
            epsServiceBinder.binder = EpsServiceStub.asInterface(service);
            epsServiceBinder.executionHandler.sendEmptyMessage(3);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        EpsServiceBinder epsServiceBinder = this.owner;
        synchronized (epsServiceBinder) {
            OdsaLog.d("Disconnected from service");
            // Unbinding here clears bound, so the releaseService that follows MSG_DISCONNECTED
            // only logs instead of unbinding twice.
            epsServiceBinder.unbindService();
            epsServiceBinder.binder = null;
            epsServiceBinder.executionHandler.sendEmptyMessage(4);
        }
    }
}
