/*
 * Defines the Binder callback that delivers an enrollment answer as a Status plus a boolean. Stub
 * is the receiving side: dispatchTransaction unpacks transaction code 1 and calls
 * onIsEnrolledAsAssociatedDevice. Proxy is the sending side and writes the same two values in the
 * same order under the same code. asInterface picks between a local object and a Proxy.
 */
package com.google.android.gms.activeunlock.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface IEnrollmentCallbacks extends IInterface {

    void onIsEnrolledAsAssociatedDevice(Status status, boolean enrolled) throws RemoteException;

    public abstract static class Stub extends com.google.android.gms.internal.activeunlock_oem.zzb implements IEnrollmentCallbacks {

        public Stub() {
            super("com.google.android.gms.activeunlock.internal.IEnrollmentCallbacks");
        }

        /**
         * A null binder yields null; a binder from the same process returns its local object so
         * calls skip parceling, and any other binder is wrapped in a Proxy.
         */
        public static IEnrollmentCallbacks asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.activeunlock.internal.IEnrollmentCallbacks");
            if (queryLocalInterface instanceof IEnrollmentCallbacks) {
                return (IEnrollmentCallbacks) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // com.google.android.gms.internal.activeunlock_oem.zzb
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return false;
            }
            // Values must be read in the order Proxy writes them, Status and then the int flag;
            // any nonzero int counts as true.
            Status status = (Status) com.google.android.gms.internal.activeunlock_oem.zzc.zza(data, Status.CREATOR);
            boolean enrolled = data.readInt() != 0;
            com.google.android.gms.internal.activeunlock_oem.zzc.zzb(data);
            onIsEnrolledAsAssociatedDevice(status, enrolled);
            return true;
        }

        public static class Proxy extends com.google.android.gms.internal.activeunlock_oem.zza implements IEnrollmentCallbacks {
            Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.activeunlock.internal.IEnrollmentCallbacks");
            }

            @Override // com.google.android.gms.activeunlock.internal.IEnrollmentCallbacks
            public void onIsEnrolledAsAssociatedDevice(Status status, boolean enrolled) throws RemoteException {
                Parcel data = zza();
                com.google.android.gms.internal.activeunlock_oem.zzc.zzc(data, status);
                data.writeInt(enrolled ? 1 : 0);
                zzc(1, data);
            }
        }
    }
}
