package com.google.android.libraries.wear.companion.setup

import android.text.Spanned
import reactive.StateFlow
import app.setup.SetupStep

/**
 * When accept() is called with its default empty list, none of the explicit terms are accepted.
 */
abstract class TermsOfServiceSetupStep : SetupStep {

  /** Term that the user can accept explicitly. */
  enum class ExplicitTerm {
    /** Cloud Sync. */
    CLOUD_SYNC,

    /** Diagnostic reporting. */
    DIAGNOSTIC_REPORTING,

    /** Location services. */
    LOCATION,
  }

  /**
   * Info for a particular term.
   *
   * @property explicitTerm [ExplicitTerm]
   * @property title the term title
   * @property description the term description as a [Spanned]
   * @property details optional details for the description
   */
  data class TermInfo(
    val title: String,
    val explicitTerm: ExplicitTerm? = null,
    val description: Spanned,
    val details: Spanned? = null
  )

  /**
   * Objects print just their simple name, for example "Loading". TermsAccepted is a data class, so
   * it still prints its generated form with the three flags.
   */
  sealed class TermsStatus {
    override fun toString(): String {
      // e.g. Initial, Loading, Ready, Declined, Accepting, Finished
      return javaClass.simpleName
    }

    object Initial : TermsStatus()

    object Loading : TermsStatus()

    object Ready : TermsStatus()

    /**
     * One Boolean per term the user can accept explicitly, matching the three ExplicitTerm values.
     */
    data class TermsAccepted(
      val cloudSyncAccepted: Boolean,
      val loggingAccepted: Boolean,
      val locationAccepted: Boolean
    ) : TermsStatus()

    object Accepting : TermsStatus()

    object Declined : TermsStatus()

    object Cancelled : TermsStatus()

    object Finished : TermsStatus()
  }

  /** The current status of the terms-of-service step. */
  abstract val status: StateFlow<TermsStatus>

  /** Shows the terms. */
  abstract fun showTerms()

  /** List of [TermInfo] for all terms. */
  abstract val termsOfService: List<TermInfo>

  /** Accepts the terms of service together with the given explicit terms. */
  abstract fun accept(terms: List<ExplicitTerm> = listOf())

  /** Declines terms of service. */
  abstract fun decline()

  /** Finishes the terms-of-service step. */
  abstract fun finish()

  /**
   * Navigates the setup step one screen back, if possible. Otherwise aborts the entire setup flow.
   */
  abstract fun navigateBack(): Boolean

  /**
   * These empty defaults mean subclasses override stop and cleanup only when they hold something
   * to release.
   */
  override fun onStepStopped() {}

  override fun cleanup() {}
}
