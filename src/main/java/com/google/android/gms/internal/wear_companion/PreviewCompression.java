package com.google.android.gms.internal.wear_companion;

/** The compression of the previews an editing session sends: 1 WEBP, 2 PNG (0 is none). */
public final class PreviewCompression {
  public static final int zzb = 1;
  public static final int zzc = 2;

  private PreviewCompression() {}

  public static String toString$ar$edu$9e919060_0(int type) {
    return type == zzb ? "WEBP" : type == zzc ? "PNG" : "null";
  }
}
