package com.google.android.gms.internal.wear_companion

/**
 * The tag is validated after truncation, so the shortened form is the one that gets checked.
 */
internal val tag: String = "LiveWatchFaceEditor".truncateTag().also(TagValidator::validateTag)

/**
 * Converts a provider app into the editor's provider model, resolving each provider's
 * supported types for [watchFace].
 */
internal fun ProviderAppInfo.buildEditorWatchFace(watchFace: WatchFaceInfo) = ProviderApp(
    packageName = packageName,
    name = name,
    icon = icon,
    providers = providers.map { it.buildAppComplication(watchFace) },
)

/**
 * Types are resolved against the watch face passed in, so one provider can yield different options
 * for different faces.
 */
internal fun ProviderInfo.buildAppComplication(watchFace: WatchFaceInfo) = ProviderOption(
    componentName = componentName,
    name = name,
    icon = icon,
    supportedTypes = resolveSupportedTypes(watchFace),
)
