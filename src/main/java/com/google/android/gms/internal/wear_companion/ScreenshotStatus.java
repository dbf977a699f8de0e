package com.google.android.gms.internal.wear_companion;

/** The status of a screenshot reply: 1 SUCCESS, 2 FAILED (0 is none). */
public final class ScreenshotStatus {
  public static final int zzb = 1;
  public static final int zzc = 2;

  private ScreenshotStatus() {}

  public static String toString$ar$edu$4563d81b_0(int status) {
    return status == zzb ? "SUCCESS" : status == zzc ? "FAILED" : "null";
  }
}
