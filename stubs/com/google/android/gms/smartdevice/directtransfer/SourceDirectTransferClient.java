// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): no account moves; a transfer fails at once as the API not being available.
package com.google.android.gms.smartdevice.directtransfer;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wear_companion.TransferStreamCallback;
import com.google.android.gms.smartdevice.d2d.DirectTransferListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus;

public final class SourceDirectTransferClient {
    private static final String NOT_AVAILABLE = "Direct transfer is not available on this device";

    SourceDirectTransferClient() {
    }

    public Task<Void> startDirectTransfer(DirectTransferConfigurations configurations,
            ParcelFileDescriptor[] streams, DirectTransferListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE));
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE)));
    }

    /** The transfer over the streams that the configuration carries: fails as the others do. */
    public Task<Void> transfer(DirectTransferConfigurations configurations, TransferStreamCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(TransportStatus.UNKNOWN));
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, NOT_AVAILABLE)));
    }

    public Task<Void> abortDirectTransfer() {
        return Tasks.forResult(null);
    }
}
