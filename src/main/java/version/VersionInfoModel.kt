package version

import reactive.StateFlow
import wear.version.VersionInfo

/** The software versions of one watch, null until the watch's home info has been read. */
interface VersionInfoModel {
  val versionInfo: StateFlow<VersionInfo?>
}
