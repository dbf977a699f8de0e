// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): hands out the source client, which reports the transfer as not available.
package com.google.android.gms.smartdevice.directtransfer;

import android.content.Context;

public final class DirectTransfer {
    private DirectTransfer() {
    }

    public static SourceDirectTransferClient getSourceDirectTransferClient(Context context) {
        return new SourceDirectTransferClient();
    }
}
