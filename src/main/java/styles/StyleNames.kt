/*
 * Aliases only: each name is the library's own type, so values pass between the two names with no
 * wrapping or conversion. is-checks and casts behave the same under either name.
 */
package styles

// The watch-face editor's style types under the package the live editor imports them from.

typealias StyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption

/**
 * Kotlin typealiases are not visible from Java, so Java code has to use the library names
 * directly.
 */
typealias BooleanStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption

typealias ListStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption

typealias ComplicationsStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption

typealias CustomValueStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueStyleOption

typealias DoubleRangeStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption

typealias LongRangeStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption

/**
 * Changing the library path in one alias retargets every user of that name at once.
 */
typealias UserStyleSetting = com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting

typealias BooleanUserStyleSetting = com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting

typealias ComplicationsUserStyleSetting = com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsUserStyleSetting

typealias CustomValueUserStyleSetting = com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueUserStyleSetting

typealias DoubleRangeUserStyleSetting = com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting
