package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import java.io.ByteArrayOutputStream;

/** Bitmap helpers (one instance, {@link #zza}). */
public final class zzbjj {
    public static final zzbjj zza = new zzbjj();

    private zzbjj() {
    }

    /** The drawable drawn at its own size, scaled down to at most {@code maxSize} pixels a side. */
    public Bitmap zzb(Drawable drawable, int maxSize) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : maxSize;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : maxSize;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return zzc(bitmap, maxSize, true);
    }

    /** The bitmap scaled down, keeping its aspect, to at most {@code maxSize} pixels a side. */
    public Bitmap zzc(Bitmap bitmap, int maxSize, boolean filter) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxSize) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(
                bitmap,
                Math.max(1, bitmap.getWidth() * maxSize / longest),
                Math.max(1, bitmap.getHeight() * maxSize / longest),
                filter);
    }

    /** The bitmap cropped to the largest centred circle; the corners are left transparent. */
    public Bitmap zzd(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(
                bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return circle;
    }

    /** The bitmap compressed as PNG at the given quality. */
    public byte[] zze(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        return out.toByteArray();
    }
}
