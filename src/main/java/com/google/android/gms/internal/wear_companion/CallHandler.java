/*
 * Contract for a handler that reports its PreQueryResult and may start a suspending query for a
 * telecom Call.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ContentResolver;
import android.telecom.Call;

public interface CallHandler {
    PreQueryResult getSession();

    Object tryStartQuery(Call call, ContentResolver contentResolver, kotlin.coroutines.Continuation continuation);
}
