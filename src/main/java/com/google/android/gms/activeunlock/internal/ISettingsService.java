/*
 * Defines the Binder service that is asked for a device's settings tile state; the result is not
 * returned but delivered through the ISettingsCallbacks argument. Proxy writes the callback binder
 * and then the DeviceIdentifier under transaction code 1. Stub.dispatchTransaction reads them in
 * that order, calls getSettingsTileState, and then marks the reply as carrying no exception.
 * asInterface gives the local object for an in-process binder, else a Proxy.
 */
package com.google.android.gms.activeunlock.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.activeunlock.DeviceIdentifier;

public interface ISettingsService extends IInterface {

    void getSettingsTileState(ISettingsCallbacks iSettingsCallbacks, DeviceIdentifier deviceIdentifier) throws RemoteException;

    public abstract static class Stub extends com.google.android.gms.internal.activeunlock_oem.zzb implements ISettingsService {

        public Stub() {
            super("com.google.android.gms.activeunlock.internal.ISettingsService");
        }

        public static ISettingsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.activeunlock.internal.ISettingsService");
            if (queryLocalInterface instanceof ISettingsService) {
                return (ISettingsService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // com.google.android.gms.internal.activeunlock_oem.zzb
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return false;
            }
            // The callback binder is converted with ISettingsCallbacks.Stub.asInterface, so a
            // callback from another process becomes a Proxy and a null binder becomes null.
            ISettingsCallbacks callbacks = ISettingsCallbacks.Stub.asInterface(data.readStrongBinder());
            DeviceIdentifier deviceIdentifier = (DeviceIdentifier) com.google.android.gms.internal.activeunlock_oem.zzc.zza(data, DeviceIdentifier.CREATOR);
            com.google.android.gms.internal.activeunlock_oem.zzc.zzb(data);
            getSettingsTileState(callbacks, deviceIdentifier);
            // Reached only if the implementation returns normally; a thrown RemoteException leaves
            // this header unwritten.
            reply.writeNoException();
            return true;
        }

        public static class Proxy extends com.google.android.gms.internal.activeunlock_oem.zza implements ISettingsService {
            Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.activeunlock.internal.ISettingsService");
            }

            @Override // com.google.android.gms.activeunlock.internal.ISettingsService
            public void getSettingsTileState(ISettingsCallbacks iSettingsCallbacks, DeviceIdentifier deviceIdentifier) throws RemoteException {
                Parcel data = zza();
                com.google.android.gms.internal.activeunlock_oem.zzc.zzd(data, iSettingsCallbacks);
                com.google.android.gms.internal.activeunlock_oem.zzc.zzc(data, deviceIdentifier);
                zzb(1, data);
            }
        }
    }
}
