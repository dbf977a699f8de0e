package app.companion

/** The message and data paths of a lock screen change on the watch; the paths are this project's choice. */
enum class CompanionPath(val path: String) {
  CHANGE_REQUEST("/lock_screen/change_request"),
  REQUEST_HANDLED("/lock_screen/request_handled"),
  RESULT_HANDLED("/lock_screen/result_handled"),
  UNLOCK_HANDLED("/lock_screen/unlock_handled"),
  LOCK_SCREEN_DATA("/lock_screen/data/supported_lock_screen_types"),
}
