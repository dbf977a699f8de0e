package com.google.android.gms.internal.wear_companion

/** The watch turned a request down because its previous one has not finished. */
data object AckFailure : ProfileInfo2()
