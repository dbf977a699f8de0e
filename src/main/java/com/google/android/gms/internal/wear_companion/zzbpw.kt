package com.google.android.gms.internal.wear_companion

/**
 * The channel I/O provider of a watch-face editing session (zzbqi opens the channel to the watch).
 * The watch faces model only holds it for its editing session, which is out of the build with its
 * protocol messages (README), so no member is called yet.
 */
public interface zzbpw
