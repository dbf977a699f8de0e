package complications

// The watch-face editor's complication types under the package the live editor imports them from.

typealias ComplicationProvider = com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider

typealias ComplicationSlot = com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
