/*
 * Preview contract: encode a bitmap to a string, prepare a surface, start a preview at a Point on
 * a SurfaceHolder, toggle the flash, and clip to a rectangle.
 */
package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import kotlin.coroutines.Continuation;

public interface ScreenRenderer {
    String encodeBitmap(Bitmap bitmap);

    Object prepareSurface(Continuation continuation);

    Object startPreview(Point point, SurfaceHolder surfaceHolder, Continuation continuation);

    Object toggleFlash(boolean visible, Continuation continuation);

    void clipTo(Rect rect);
}
