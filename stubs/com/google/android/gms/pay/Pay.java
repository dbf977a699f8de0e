// Stand-in for Google Pay on the phone (a billing service, not rebuilt): hands out the client.
package com.google.android.gms.pay;

import android.content.Context;

public final class Pay {
    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient();
    }
}
