package com.google.android.gms.internal.wear_companion

/**
 * Reads a watch face's complication slots from the editing session's complication states (zzfxi).
 * The watch faces model only holds it for its editing session, which is out of the build with its
 * protocol messages (README), so no member is called yet.
 */
public interface zzfxg
