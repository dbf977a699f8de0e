package com.google.android.libraries.wear.companion.companiondevicemanager.internal

/** A discovered watch still paired with another phone: moving it here is a phone switch. */
internal typealias PairedWithOtherPhone = Paired
