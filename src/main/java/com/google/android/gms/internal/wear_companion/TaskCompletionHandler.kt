package com.google.android.gms.internal.wear_companion

import android.util.Log

/**
 * Handles the completion of a single [task] executed against the watch of the [controller].
 *
 * On success it completes the task's deferred, removes it from the pending task queue, clears the
 * task-running flag, and dispatches the next task. On failure it logs the error and clears the
 * task-running flag without completing the deferred.
 */
internal class TaskCompletionHandler(
  private val controller: WatchSetupChannel,
  private val task: PendingTask,
) : (Boolean?) -> Unit {
  override fun invoke(success: Boolean?) {
    if (success == true) {
      val tags = controller.logTags
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (line in "successfully executed task: ${task.tag}"
          .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], "${tags[1]} $line")
        }
      }
      // Awaiters resume before the task leaves the queue and before the next one is dispatched.
      task.deferred.complete(Unit)
      controller.taskQueue.remove(task)
      // The flag is cleared before dispatchProcessTasks, so that call sees no task running.
      controller.taskRunning = false
      controller.processTasks()
      return
    }
    val tags = controller.logTags
    if (Log.isLoggable(tags[0], Log.ERROR)) {
      for (line in "error while executing task: ${task.tag}"
        .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
        Log.e(tags[0], "${tags[1]} $line")
      }
    }
    // On failure the task stays in taskQueue, its deferred stays pending, and no next task is
    // dispatched from here.
    controller.taskRunning = false
  }
}
