package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

/** The components' Wearable clients module. */
public final class zzbsc {
    public final MessageClient messageClient(Context context) {
        return Wearable.getMessageClient(context);
    }
}
