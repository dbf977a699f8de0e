// Stand-in for Play services' device-to-device account transfer (a host service that this
// machine lacks): hears how a transfer ended.
package com.google.android.gms.smartdevice.d2d;

import android.app.PendingIntent;

import java.util.List;

public interface DirectTransferListener {
    void onCompleted(List<AccountTransferResult> results);

    void onError(int errorCode, String errorMessage);

    void onShowUi(PendingIntent intent);
}
