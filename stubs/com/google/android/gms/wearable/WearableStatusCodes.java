// Stand-in for the Wear OS data layer (see WearableLink): its status codes.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class WearableStatusCodes extends CommonStatusCodes {
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    private WearableStatusCodes() {
    }
}
