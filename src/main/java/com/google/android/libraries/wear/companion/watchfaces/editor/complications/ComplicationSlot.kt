package com.google.android.libraries.wear.companion.watchfaces.editor.complications

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** A place on the watch face that shows a complication, with the providers it can take. */
interface ComplicationSlot {
    val slotId: Int
    val bounds: Rect?
    val providerApps: List<ComplicationGroup>
    val currentComplication: ComplicationChoice
}

/** The complication providers of one app. */
interface ComplicationGroup {
    val providers: List<ComplicationProvider>
}

/** The complication a slot shows: its provider, none for an empty slot. */
interface ComplicationChoice {
    val provider: ComplicationProvider?
}

/** A complication data source and the complication types it can give. */
interface ComplicationProvider {
    val componentName: String
    val name: String
    val icon: Drawable?
    val supportedTypes: List<ComplicationType>
}
