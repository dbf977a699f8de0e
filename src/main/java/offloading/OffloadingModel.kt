package offloading

import reactive.StateFlow

/** Whether parsed notifications go to an attached listener instead of the watch. */
interface OffloadingModel {
  val offloadingState: StateFlow<Boolean>

  fun attachHandler(handler: NotificationParsedListener)

  fun detachHandler()
}
