/*
 * Defines the Binder callback that delivers a settings tile state together with a Status.
 * Stub.dispatchTransaction accepts only transaction code 1, reads the Status and then the
 * SettingsTileState, and passes both to onGetSettingsTileState; Proxy writes them in that same
 * order under the same code. asInterface returns the local object for an in-process binder and a
 * Proxy otherwise.
 */
package com.google.android.gms.activeunlock.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.activeunlock.SettingsTileState;
import com.google.android.gms.common.api.Status;

public interface ISettingsCallbacks extends IInterface {

    void onGetSettingsTileState(Status status, SettingsTileState settingsTileState) throws RemoteException;

    public abstract static class Stub extends com.google.android.gms.internal.activeunlock_oem.zzb implements ISettingsCallbacks {

        public Stub() {
            super("com.google.android.gms.activeunlock.internal.ISettingsCallbacks");
        }

        /**
         * A null binder gives null, so a caller that receives no callback binder gets a null
         * callback rather than an exception.
         */
        public static ISettingsCallbacks asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.activeunlock.internal.ISettingsCallbacks");
            if (queryLocalInterface instanceof ISettingsCallbacks) {
                return (ISettingsCallbacks) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override // com.google.android.gms.internal.activeunlock_oem.zzb
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 are not handled here and report false.
            if (code != 1) {
                return false;
            }
            // Reads must follow Proxy's write order, Status before SettingsTileState, or each
            // value would be decoded from the other's bytes.
            Status status = (Status) com.google.android.gms.internal.activeunlock_oem.zzc.zza(data, Status.CREATOR);
            SettingsTileState settingsTileState = (SettingsTileState) com.google.android.gms.internal.activeunlock_oem.zzc.zza(data, SettingsTileState.CREATOR);
            com.google.android.gms.internal.activeunlock_oem.zzc.zzb(data);
            onGetSettingsTileState(status, settingsTileState);
            return true;
        }

        public static class Proxy extends com.google.android.gms.internal.activeunlock_oem.zza implements ISettingsCallbacks {
            Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.activeunlock.internal.ISettingsCallbacks");
            }

            @Override // com.google.android.gms.activeunlock.internal.ISettingsCallbacks
            public void onGetSettingsTileState(Status status, SettingsTileState settingsTileState) throws RemoteException {
                Parcel data = zza();
                com.google.android.gms.internal.activeunlock_oem.zzc.zzc(data, status);
                com.google.android.gms.internal.activeunlock_oem.zzc.zzc(data, settingsTileState);
                zzc(1, data);
            }
        }
    }
}
