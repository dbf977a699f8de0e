package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import xs.a_2;

public interface ScreenRenderer {
    String encodeBitmap(Bitmap bitmap);

    Object prepareSurface(a_2 continuation);

    Object renderAt(Point point, SurfaceHolder surfaceHolder, a_2 continuation);

    Object setVisible(boolean visible, a_2 continuation);

    void clipTo(Rect rect);
}
