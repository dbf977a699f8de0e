package lockscreen

/** The lock screen of one watch; the watch's settings models hold it for the app. */
interface LockScreenModel
