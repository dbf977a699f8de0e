package com.google.android.gms.internal.wear_companion;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

/** Bitmap helpers. */
public final class zzbjj {
    private zzbjj() {
    }

    /** The bitmap compressed as PNG at the given quality. */
    public static byte[] zze(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        return out.toByteArray();
    }
}
