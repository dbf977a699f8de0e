package com.google.android.gms.internal.wear_companion;

import android.content.ContentResolver;
import android.telecom.Call;

public interface CallHandler {
    zzbgu getResult();

    Object handle(Call call, ContentResolver contentResolver, kotlin.coroutines.Continuation continuation);
}
