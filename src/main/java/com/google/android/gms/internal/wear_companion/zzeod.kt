package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

class zzeod {
  /**
   * Holds -1 before starting, -2 after finishing, otherwise an index into stepModels.
   */
  private var zzc = INDEX_NOT_STARTED
  private lateinit var stepModels: List<SetupStepModel>
  private var zzd: SetupStep? = null

  fun zza(): SetupStep? = zzd

  fun zzb(stepModels: List<SetupStepModel>) {
    this.stepModels = stepModels
  }

  fun zzc() {
    check(zzm()) { "No setup flow in progress" }
    check(!zzh()) { "Operation not allowed, setup has already finished" }

    zzl(zzi())
  }

  private fun zzi(): Int {
    // Skips unavailable steps: from index 0 with only step 2 available this yields 2; with none,
    // INDEX_FINISHED.
    return (zzc + 1..stepModels.lastIndex)
      .firstOrNull { stepModels[it].setupStep.isAvailable() } ?: INDEX_FINISHED
  }

  fun zzd() {
    check(zzg()) { "Back navigation is not possible" }
    check(zzm()) { "No setup flow in progress" }
    check(!zzh()) { "Operation not allowed, setup has already finished" }

    // zzg has already rejected INDEX_POINT_OF_NO_RETURN, so it never reaches zzl.
    zzl(zzj())
  }

  private fun zzj(): Int {
    // Checked before availability, so a point-of-no-return step blocks even when available; no
    // earlier available step gives INDEX_NOT_STARTED.
    return (zzc - 1 downTo 0)
      .firstOrNull {
        // Stepping back across a point of no return is not allowed.
        if (stepModels[it].isPointOfNoReturn) {
          return INDEX_POINT_OF_NO_RETURN
        }

        stepModels[it].setupStep.isAvailable()
      } ?: INDEX_NOT_STARTED
  }

  private fun zzl(newIndex: Int) {
    if (zzc == newIndex) return

    zzc = newIndex
    zzd =
      when (newIndex) {
        INDEX_NOT_STARTED,
        INDEX_FINISHED -> null
        else -> stepModels[newIndex].setupStep
      }
  }

  fun zzg(): Boolean {
    check(zzm()) { "No setup flow in progress" }
    check(!zzh()) { "Operation not allowed, setup has already finished" }

    return zzj() != INDEX_POINT_OF_NO_RETURN
  }

  fun zzh(): Boolean = zzc == INDEX_FINISHED

  fun zze() {
    zzl(INDEX_NOT_STARTED)
  }

  private fun zzm(): Boolean = zzc != INDEX_NOT_STARTED

  fun zzf() {
    check(!zzm()) { "Already started" }

    zzl(zzk())
  }

  private fun zzk(): Int {
    return stepModels.indices.firstOrNull { stepModels[it].setupStep.isAvailable() }
      ?: INDEX_FINISHED
  }

  private companion object {
    const val INDEX_NOT_STARTED = -1
    const val INDEX_FINISHED = -2
    const val INDEX_POINT_OF_NO_RETURN = -3
  }
}
