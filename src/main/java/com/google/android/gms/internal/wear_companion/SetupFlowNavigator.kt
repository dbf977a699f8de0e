/*
 * Walks an ordered list of setup step models by index, skipping steps whose setupStep is
 * unavailable and exposing the one it lands on as currentStep. Call setStepModels first, then
 * start; after that goNext and goBack move the index. Negative sentinel values stand for not
 * started, finished and a blocked back move.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

class SetupFlowNavigator {
  /**
   * Holds a position in stepModels or a sentinel; the point-of-no-return sentinel is only returned
   * by previousIndex and is never stored here.
   */
  private var index = INDEX_NOT_STARTED
  /**
   * This must be set before start, nextIndex or previousIndex run, or reading it throws.
   */
  private lateinit var stepModels: List<SetupStepModel>
  /** The step the flow is on; null before the start and after the finish. */
  var currentStep: SetupStep? = null
    private set

  fun setStepModels(stepModels: List<SetupStepModel>) {
    this.stepModels = stepModels
  }

  fun goNext() {
    check(isStarted()) { "No setup flow in progress" }
    check(!isFinished) { "Operation not allowed, setup has already finished" }

    moveTo(nextIndex())
  }

  private fun nextIndex(): Int {
    // Skips unavailable steps: from index 1, with step 2 unavailable and step 3 available, the
    // result is 3; with none left it is INDEX_FINISHED.
    return (index + 1..stepModels.lastIndex)
      .firstOrNull { stepModels[it].setupStep.isAvailable() } ?: INDEX_FINISHED
  }

  fun goBack() {
    check(canGoBack()) { "Back navigation is not possible" }
    check(isStarted()) { "No setup flow in progress" }
    check(!isFinished) { "Operation not allowed, setup has already finished" }

    // canGoBack has already rejected INDEX_POINT_OF_NO_RETURN, so it never reaches moveTo.
    moveTo(previousIndex())
  }

  private fun previousIndex(): Int {
    // A point-of-no-return step ends the scan before its availability is checked: from index 4,
    // with step 3 unavailable and step 2 a point of no return, the result is
    // INDEX_POINT_OF_NO_RETURN. With no earlier available step it returns INDEX_NOT_STARTED, so
    // going back from the first step leaves the flow unstarted.
    return (index - 1 downTo 0)
      .firstOrNull {
        // Stepping back across a point of no return is not allowed.
        if (stepModels[it].isPointOfNoReturn) {
          return INDEX_POINT_OF_NO_RETURN
        }

        stepModels[it].setupStep.isAvailable()
      } ?: INDEX_NOT_STARTED
  }

  private fun moveTo(newIndex: Int) {
    // Moving to the same index leaves currentStep untouched.
    if (index == newIndex) return

    index = newIndex
    currentStep =
      when (newIndex) {
        INDEX_NOT_STARTED,
        INDEX_FINISHED -> null
        else -> stepModels[newIndex].setupStep
      }
  }

  fun canGoBack(): Boolean {
    check(isStarted()) { "No setup flow in progress" }
    check(!isFinished) { "Operation not allowed, setup has already finished" }

    return previousIndex() != INDEX_POINT_OF_NO_RETURN
  }

  val isFinished: Boolean
    get() = index == INDEX_FINISHED

  fun reset() {
    moveTo(INDEX_NOT_STARTED)
  }

  private fun isStarted(): Boolean = index != INDEX_NOT_STARTED

  fun start() {
    check(!isStarted()) { "Already started" }

    moveTo(firstIndex())
  }

  private fun firstIndex(): Int {
    // If no step is available, start goes straight to the finished state.
    return stepModels.indices.firstOrNull { stepModels[it].setupStep.isAvailable() }
      ?: INDEX_FINISHED
  }

  private companion object {
    const val INDEX_NOT_STARTED = -1
    const val INDEX_FINISHED = -2
    const val INDEX_POINT_OF_NO_RETURN = -3
  }
}
