/*
 * Defines the Binder service that is asked whether a device is enrolled; the answer comes back
 * later through the IEnrollmentCallbacks passed in, not as a return value. Proxy writes the
 * callback binder and then the DeviceIdentifier under transaction code 1, and
 * Stub.dispatchTransaction reads them back in that order before calling the implementation.
 * asInterface chooses a local object or a Proxy.
 */
package com.google.android.gms.activeunlock.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.activeunlock.DeviceIdentifier;

public interface IEnrollmentService extends IInterface {

    void isEnrolledAsAssociatedDevice(IEnrollmentCallbacks iEnrollmentCallbacks, DeviceIdentifier deviceIdentifier) throws RemoteException;

    public abstract static class Stub extends com.google.android.gms.internal.activeunlock_oem.zzb implements IEnrollmentService {

        public Stub() {
            super("com.google.android.gms.activeunlock.internal.IEnrollmentService");
        }

        public static IEnrollmentService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.activeunlock.internal.IEnrollmentService");
            if (queryLocalInterface instanceof IEnrollmentService) {
                return (IEnrollmentService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // com.google.android.gms.internal.activeunlock_oem.zzb
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any code other than 1 is not handled here and reports false.
            if (code != 1) {
                return false;
            }
            // asInterface turns the received binder back into a callback object; a null binder
            // gives a null callback, which the implementation receives as is.
            IEnrollmentCallbacks callbacks = IEnrollmentCallbacks.Stub.asInterface(data.readStrongBinder());
            DeviceIdentifier deviceIdentifier = (DeviceIdentifier) com.google.android.gms.internal.activeunlock_oem.zzc.zza(data, DeviceIdentifier.CREATOR);
            com.google.android.gms.internal.activeunlock_oem.zzc.zzb(data);
            isEnrolledAsAssociatedDevice(callbacks, deviceIdentifier);
            // Written only after the implementation returns; if it throws, this reply header is
            // never written.
            reply.writeNoException();
            return true;
        }

        public static class Proxy extends com.google.android.gms.internal.activeunlock_oem.zza implements IEnrollmentService {
            Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.activeunlock.internal.IEnrollmentService");
            }

            @Override // com.google.android.gms.activeunlock.internal.IEnrollmentService
            public void isEnrolledAsAssociatedDevice(IEnrollmentCallbacks iEnrollmentCallbacks, DeviceIdentifier deviceIdentifier) throws RemoteException {
                Parcel data = zza();
                com.google.android.gms.internal.activeunlock_oem.zzc.zzd(data, iEnrollmentCallbacks);
                com.google.android.gms.internal.activeunlock_oem.zzc.zzc(data, deviceIdentifier);
                zzb(1, data);
            }
        }
    }
}
