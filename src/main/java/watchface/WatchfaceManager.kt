package watchface

/** The watch-face manager under the name the watch-face package uses. */
interface WatchfaceManager : watchfacemanager.WatchfaceManager
