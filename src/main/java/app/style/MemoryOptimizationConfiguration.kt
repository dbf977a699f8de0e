package app.style

/**
 * Configuration related to reducing the SDK's memory usage.
 *
 * @param optimizeWatchFacePreviews When enabled, image resolution of watch face previews will be
 *   reduced. Default is false.
 * @param optimizeTilePreviews When enabled, image resolution of tile previews will be reduced.
 *   Default is false.
 * @param optimizeNotificationAppIcons When enabled, image resolution of application icons shown in
 *   notifications will be reduced. Default is false.
 */
data class MemoryOptimizationConfiguration(
  val optimizeWatchFacePreviews: Boolean = false,
  val optimizeTilePreviews: Boolean = false,
  val optimizeNotificationAppIcons: Boolean = false,
)
