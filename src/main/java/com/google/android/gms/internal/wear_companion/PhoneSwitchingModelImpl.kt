package com.google.android.gms.internal.wear_companion

/** A watch's phone switching model, as its cancel listener names it. */
internal typealias PhoneSwitchingModelImpl = PhoneSwitchingModel
