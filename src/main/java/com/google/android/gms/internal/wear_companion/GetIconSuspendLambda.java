/*
 * Loads an icon's bytes from an AssetSource and turns them into a BitmapDrawable that uses the
 * communicator's resources. The load may suspend; invokeSuspend then returns the suspension marker
 * with label set to 1, and the bytes arrive later as the result argument. A missing asset yields
 * null instead of a drawable.
 */
package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.google.android.libraries.wear.companion.watchfaces.communication.impl.ComplicationsCommunicatorImpl$getIcon$2", f = "ComplicationsCommunicatorImpl.kt", l = 142, m = "invokeSuspend")
final class GetIconSuspendLambda extends SuspendLambda implements Function2 {
    int label;
    final AssetSource assetSource;
    final ComplicationsCommunicatorImpl communicator;

    GetIconSuspendLambda(AssetSource assetSource, ComplicationsCommunicatorImpl communicator, Continuation completion) {
        super(2, completion);
        this.assetSource = assetSource;
        this.communicator = communicator;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GetIconSuspendLambda(assetSource, communicator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        return ((GetIconSuspendLambda) continuation).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            AssetSource assetSource = this.assetSource;
            this.label = 1;
            // result is reused on purpose. On an immediate return it holds the bytes from load,
            // and on resumption it holds the bytes passed to invokeSuspend, so both paths reach
            // the cast below with the same meaning.
            result = assetSource.load(this);
            if (result == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        byte[] asset = (byte[]) result;
        if (asset == null) {
            return null;
        }
        // Decodes the whole array, from offset 0 through asset.length bytes; for a 2048-byte
        // asset, all 2048 bytes are decoded.
        Bitmap bitmap = BitmapFactory.decodeByteArray(asset, 0, asset.length);
        ComplicationsCommunicatorImpl communicator = this.communicator;
        return new BitmapDrawable(ComplicationsCommunicatorImpl.getResources(communicator), bitmap);
    }
}
