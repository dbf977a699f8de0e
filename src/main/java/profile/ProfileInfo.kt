package profile

/** A profile installed on the watch, as the download step's profile listener reads it. */
typealias ProfileInfo = esim.WatchProfile
