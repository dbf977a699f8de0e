package userstyle

// The style options under the names the user style mapper (UserStyleMapperImpl) gives them.

typealias BooleanStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption

typealias CustomValueStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueStyleOption

typealias DoubleStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption

typealias LongStyleOption = com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption
