// Stand-in for Google Pay on the phone (a billing service, not rebuilt): no wallet is set up
// here, so every request for a wallet intent fails as the service not being connected.
package com.google.android.gms.pay;

import android.app.PendingIntent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PayClient {
    public interface ProductName {
        int GOOGLE_PAY = 1;
        int GOOGLE_WALLET = 2;
    }

    PayClient() {
    }

    public int getProductName() {
        return ProductName.GOOGLE_PAY;
    }

    public Task<PendingIntent> getPendingIntentForWalletOnWear(String wearNodeId, int intentSource) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
}
