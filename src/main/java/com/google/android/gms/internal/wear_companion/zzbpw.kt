package com.google.android.gms.internal.wear_companion

/** The watch-face editing session's channel I/O provider, held by the watch faces model. */
typealias zzbpw = IoProvider<*>
