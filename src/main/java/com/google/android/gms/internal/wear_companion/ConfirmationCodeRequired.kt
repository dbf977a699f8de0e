package com.google.android.gms.internal.wear_companion

/** The profile can only be downloaded with its confirmation code. */
data object ConfirmationCodeRequired : ProfileInfo2()
