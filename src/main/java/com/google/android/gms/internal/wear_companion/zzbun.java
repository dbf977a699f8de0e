package com.google.android.gms.internal.wear_companion;

import kotlin.Result;

final class zzbun implements c9.b_2.b_3 {
    final kotlinx.coroutines.CancellableContinuation zza;

    zzbun(kotlinx.coroutines.CancellableContinuation continuation) {
        this.zza = continuation;
    }

    @Override
    public final void onCompletion_YJowjSg(Object obj) {
        // Resumes the suspended continuation with the completion value after passing it through
        // result.Result2.a.
        this.zza.resumeWith(Result.constructor_impl(result.Result2.a(obj)));
    }
}
