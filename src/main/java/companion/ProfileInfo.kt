package companion

/** A profile in the eSIM profile cache: one the watch has installed, or a download in progress. */
typealias ProfileInfo = esim.WatchProfile
