/*
 * Implements the terms-of-service setup step: it builds the terms shown to the user and acts on
 * acceptance or decline. termsOfService picks its term set from rowLe.isAvailable() and zzj().
 * accept() turns the accepted ExplicitTerm values into opt-in or opt-out work, launched as
 * coroutines on the main dispatcher under one SupervisorJob. When that job finishes, control
 * passes to TermsOfServiceErrorHandler. decline() logs and aborts setup through the inherited
 * stepCompletionProvider.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.core.text.HtmlCompat
import app.style.StyleConfiguration
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep.ExplicitTerm
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep.TermsStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import setupstrings.R

/**
 * Every constructor argument is forwarded to TermsOfServiceSetupStepBase. The ones declared as val
 * are also kept here as properties.
 */
class TermsOfServiceSetupStepImpl(
   private val appContext: Context,
   private val setupStateInternal: SetupState,
   private val rowLe: LocationConsentChecker,
   internal val loggingConsentApi: ReportingConsentManager,
   internal val cloudSyncManager: CloudSyncManager,
   internal val wifiSyncManager: WifiSyncManager,
   internal val auditRecording: AuditRecorder,
   invisibleActivityProvider: InvisibleActivityProvider,
   private val mainCoroutineDispatcher: MainDispatcherHolder,
   connectionClient: ConnectionClient,
   styleConfiguration: StyleConfiguration,
   capabilityManager: zzaou,
   setupLogger: CallEventListener,
   featureFlags: SessionComponent,
) : TermsOfServiceSetupStepBase(
   appContext, setupStateInternal, rowLe, loggingConsentApi, cloudSyncManager, wifiSyncManager, auditRecording, invisibleActivityProvider, mainCoroutineDispatcher, connectionClient, styleConfiguration, capabilityManager, setupLogger, featureFlags
) {
   
   /**
    * Each helper parses its description string as HTML in compact mode. General and usage pass no
    * ExplicitTerm, while diagnostics passes DIAGNOSTIC_REPORTING and location passes LOCATION.
    */
   private fun createGeneralTerm(): TermsOfServiceSetupStep.TermInfo {
      return TermsOfServiceSetupStep.TermInfo(appContext.getString(R.string.tos_general_title), description = HtmlCompat.fromHtml(appContext.getString(R.string.tos_general_description), HtmlCompat.FROM_HTML_MODE_COMPACT))
   }

   private fun createDiagnosticsTerm(): TermsOfServiceSetupStep.TermInfo {
      return TermsOfServiceSetupStep.TermInfo(appContext.getString(R.string.tos_diagnostics_title), ExplicitTerm.DIAGNOSTIC_REPORTING, HtmlCompat.fromHtml(appContext.getString(R.string.tos_diagnostics_description), HtmlCompat.FROM_HTML_MODE_COMPACT))
   }

   private fun createLocationTerm(): TermsOfServiceSetupStep.TermInfo {
      return TermsOfServiceSetupStep.TermInfo(appContext.getString(R.string.tos_location_title), ExplicitTerm.LOCATION, HtmlCompat.fromHtml(appContext.getString(R.string.tos_location_description), HtmlCompat.FROM_HTML_MODE_COMPACT))
   }

   private fun createUsageTerm(): TermsOfServiceSetupStep.TermInfo {
      return TermsOfServiceSetupStep.TermInfo(appContext.getString(R.string.tos_usage_title), description = HtmlCompat.fromHtml(appContext.getString(R.string.tos_usage_description), HtmlCompat.FROM_HTML_MODE_COMPACT))
   }
   
   /**
    * The list is rebuilt on every read, so the strings are fetched from resources each time. With
    * rowLe available the result is five terms: general, diagnostics, location, usage, and a row
    * term that also has details. That branch never includes cloud sync.
    */
   override val termsOfService: List<TermsOfServiceSetupStep.TermInfo> get() {
      zzp(TermsStatus.Declined, "getTermsOfService()")
      PrimaryTosStepLogger.LOGGER.debug(GetTermsOfServiceMessage)
      if (rowLe.isAvailable()) {
         return listOf(
            createGeneralTerm(),
            createDiagnosticsTerm(),
            createLocationTerm(),
            createUsageTerm(),
            TermsOfServiceSetupStep.TermInfo(
               appContext.getString(R.string.tos_row_title),
               description = HtmlCompat.fromHtml(
                  appContext.getString(R.string.tos_row_description),
                  HtmlCompat.FROM_HTML_MODE_COMPACT
               ),
               details = HtmlCompat.fromHtml(
                  appContext.getString(R.string.tos_row_details),
                  HtmlCompat.FROM_HTML_MODE_COMPACT
               )
            )
         )
      }
      // The cloud sync term is only offered while that consent is explicitly not granted
      val cloudSyncTerms = if (zzj() == false) {
         // zzj() returning null falls to the else branch, just like true, so cloud sync is left
         // out.
         listOf(
            TermsOfServiceSetupStep.TermInfo(
               appContext.getString(R.string.tos_cloud_sync_title),
               ExplicitTerm.CLOUD_SYNC,
               HtmlCompat.fromHtml(
                  appContext.getString(R.string.tos_cloud_sync_description),
                  HtmlCompat.FROM_HTML_MODE_COMPACT
               )
            )
         )
      } else {
         emptyList()
      }
      // The order is fixed. For example, zzj() false gives general, cloud sync, diagnostics,
      // location, usage, while null or true gives those four without cloud sync.
      return listOf(createGeneralTerm()) + cloudSyncTerms + listOf(createDiagnosticsTerm(), createLocationTerm(), createUsageTerm())
   }
   
   /**
    * Status becomes Accepting before any work starts. Each consent action runs as its own child
    * under a fresh SupervisorJob, so one failing child does not cancel its siblings.
    */
   override fun accept(acceptedTerms: List<ExplicitTerm>) {
      zzp(TermsStatus.Declined, "accept(...)")
      PrimaryTosStepLogger.LOGGER.log(OptionalTermsAcceptedMessage(acceptedTerms))
      zzs(TermsStatus.Accepting)
      val job = SupervisorJob()
      val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher + job)
      if (ExplicitTerm.CLOUD_SYNC in acceptedTerms) {
         coroutineScope.launch { cloudSyncOptInCoroutine(this@TermsOfServiceSetupStepImpl) }
      } else {
         PrimaryTosStepLogger.LOGGER.log(CloudSyncOptInDeclinedMessage)
      }
      // Diagnostic reporting always gets a coroutine, opt-in if accepted and opt-out otherwise,
      // whereas a declined cloud sync only logs.
      if (ExplicitTerm.DIAGNOSTIC_REPORTING in acceptedTerms) {
         coroutineScope.launch { diagnosticLoggingOptInCoroutine(this@TermsOfServiceSetupStepImpl) }
      } else {
         coroutineScope.launch { diagnosticLoggingOptOutCoroutine(this@TermsOfServiceSetupStepImpl) }
      }
      // The flag is whether LOCATION was accepted; for example, accepting only
      // DIAGNOSTIC_REPORTING passes false.
      setupStateInternal.setContactsGranted(ExplicitTerm.LOCATION in acceptedTerms)
      // Wi-Fi opt-in launches only when rowLe is unavailable and the user is not already opted in,
      // whatever terms were accepted.
      if (!rowLe.isAvailable() && !wifiSyncManager.isWifiSyncOptedIn()) {
         coroutineScope.launch { wifiOptInCoroutine(this@TermsOfServiceSetupStepImpl) }
      }
      // The acceptance record is launched on every accept call, whatever terms were chosen.
      coroutineScope.launch { tosAcceptanceRecordingCoroutine(this@TermsOfServiceSetupStepImpl) }
      // The handler runs once every launched child has finished
      job.complete()
      // If the job has already completed by the time the handler is registered, kotlinx.coroutines
      // calls it immediately, so it still runs once.
      job.invokeOnCompletion(TermsOfServiceErrorHandler(this))
   }
   
   override fun decline() {
      zzq(TermsStatus.Accepting, "decline()")
      PrimaryTosStepLogger.LOGGER.log(TermsDeclinedMessage)
      // Declining ends the whole setup rather than finishing this step.
      stepCompletionProvider.abortSetup()
   }
   
   /**
    * True only while the status is still Initial: a step that has started is not offered again.
    */
   override fun isAvailable(): Boolean =
      status.getCurrentValue() == TermsStatus.Initial
   
   /**
    * Availability and status come from two separate reads of status.
    */
   override fun toString() = "TermsOfServiceSetupStep(" +
      "available=${isAvailable()}, " +
      "status=${status.getCurrentValue()}" +
      ")"
}
