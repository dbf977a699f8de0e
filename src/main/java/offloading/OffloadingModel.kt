package offloading

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.common.base.Optional
import reactive.Observable
import reactive.StateFlow

/** Whether parsed notifications go to an attached listener instead of the watch. */
interface OffloadingModel {
  val offloadingState: StateFlow<Boolean>

  /** The result holds the handler it replaced. */
  fun attachHandler(handler: NotificationParsedListener): Observable<Optional<NotificationParsedListener>?>

  fun detachHandler(): Observable<Optional<NotificationParsedListener>?>

  /** Hands the active notifications to the listener again while a handler is attached. */
  fun refreshActiveNotifications(): Observable<SuccessOrFailure?>
}
