package com.google.android.gms.internal.wear_companion;

import coroutines.Continuation2;

public interface RequestHandler2 {
    Object handle(DataRequest dataRequest, String str, Continuation2 continuation2);
}
