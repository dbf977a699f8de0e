package com.google.android.gms.activeunlock.internal;

import android.os.RemoteException;

import com.google.android.gms.activeunlock.DeviceIdentifier;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

// Asks the enrollment service whether the given device is enrolled as an associated device.
final class zzd implements RemoteCall<EnrollmentGmsClient, TaskCompletionSource<Boolean>> {

    final DeviceIdentifier zza;

    zzd(DeviceIdentifier deviceIdentifier) {
        zza = deviceIdentifier;
    }

    /**
     * The completion source goes into the callback object. This method does not complete the task
     * itself.
     */
    @Override
    public final void accept(EnrollmentGmsClient anyClient, TaskCompletionSource<Boolean> obj) throws RemoteException {
        // The client must be an EnrollmentGmsClient. Any other type fails this cast with ClassCastException.
        BaseGmsClient gmsClient = (EnrollmentGmsClient) anyClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        ((IEnrollmentService) gmsClient.getService()).isEnrolledAsAssociatedDevice(new IsEnrolledCallback(taskCompletionSource), zza);
    }
}
