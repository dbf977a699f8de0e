package esim.provisioning

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Polls a status check in [scope] on a [Schedule]: a [PeriodicSchedule] runs the check every
 * intervalSeconds, until timeoutSeconds (when given) have passed; a [CustomSchedule] runs it once
 * after each of its delays in turn. The check answers [ContinueEvent]
 * to go on, a [Restart] to go on with another schedule, and anything else ([StopEvent]) ends the
 * polling. One polling runs at a time: [start] replaces the running one, [stop] ends it.
 */
class PollingExecutor(private val scope: CoroutineScope) {
  private var job: Job? = null

  @Synchronized
  fun start(schedule: Schedule, check: suspend () -> Any?) {
    job?.cancel()
    job = scope.launch { poll(schedule, check) }
  }

  @Synchronized
  fun stop() {
    job?.cancel()
    job = null
  }

  private suspend fun poll(first: Schedule, check: suspend () -> Any?) {
    var schedule = first
    while (true) {
      val result =
        when (val current = schedule) {
          is PeriodicSchedule ->
            withTimeoutOrNull(current.timeoutSeconds?.times(1000L) ?: Long.MAX_VALUE) {
              var answer: Any?
              do {
                delay(current.intervalSeconds * 1000L)
                answer = check()
              } while (answer == ContinueEvent)
              answer
            }
          is CustomSchedule -> {
            var answer: Any? = null
            for (delaySeconds in current.delaysSeconds) {
              delay(delaySeconds * 1000L)
              answer = check()
              if (answer != ContinueEvent) break
            }
            answer
          }
        }
      schedule = (result as? Restart)?.method ?: return
    }
  }
}
