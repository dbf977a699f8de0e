/*
 * Runs one settings tile request: accept wraps the completion source in a
 * SettingsTileStateCallback and sends it, with the stored DeviceIdentifier, to the connected
 * ISettingsService.
 */
package com.google.android.gms.activeunlock.internal;

import android.os.RemoteException;

import com.google.android.gms.activeunlock.DeviceIdentifier;
import com.google.android.gms.activeunlock.SettingsTileState;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

// Asks the settings service for the tile state of the given device.
final class zzh implements RemoteCall<SettingsGmsClient, TaskCompletionSource<SettingsTileState>> {

    /**
     * Set once in the constructor and sent unchanged with each accept call.
     */
    final DeviceIdentifier zza;

    zzh(DeviceIdentifier deviceIdentifier) {
        zza = deviceIdentifier;
    }

    @Override
    public final void accept(SettingsGmsClient anyClient, TaskCompletionSource<SettingsTileState> obj) throws RemoteException {
        // getService must yield an ISettingsService, or the cast below throws ClassCastException
        // before any request is sent.
        BaseGmsClient gmsClient = (SettingsGmsClient) anyClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        ((ISettingsService) gmsClient.getService()).getSettingsTileState(new SettingsTileStateCallback(taskCompletionSource), zza);
    }
}
