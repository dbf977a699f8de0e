/*
 * Contract for turning drawables, URIs and bitmaps into bitmaps sized for an ImageType, or into
 * wearable Assets, plus reading raw URI bytes and detecting animated MIME types.
 */
package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.wearable.Asset;

public interface BitmapExtractor {
    Bitmap fromDrawable(Drawable drawable, ImageType imageType);

    Bitmap fromUri(Uri uri, ImageType imageType);

    boolean isAnimatedMimeType(String mimeType);

    byte[] readBytes(Uri uri);

    Bitmap resize(Bitmap bitmap, ImageType imageType);

    Asset toAsset(Bitmap bitmap, ImageType imageType);
}
