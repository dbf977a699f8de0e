package com.google.android.gms.internal.wear_companion

// The names the phone switching pieces use for what stands elsewhere.

/** A watch's phone switching model, as its cancel listener names it. */
internal typealias PhoneSwitchingModelImpl = PhoneSwitchingModel

/** Removes the watch's old connection configuration, then creates the new one. */
internal suspend fun PhoneSwitchingStep.runRemoveOldConnectionConfig() = checkOldConnectionConfig()
