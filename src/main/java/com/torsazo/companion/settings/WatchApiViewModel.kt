package com.torsazo.companion.settings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mute.AppMuteStates
import assistant.GoogleAssistantModel
import com.google.android.gms.internal.wear_companion.BackupSettingsModel
import bugreport.BugReportApi
import calendar.Calendar
import calendar.CalendarSyncModel
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError
import com.google.android.libraries.wear.companion.consent.PrivacyConsentApi
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.libraries.wear.companion.watchlicenses.Version
import com.torsazo.android.common.utils.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import esim.EsimModel
import dagger.Lazy
import license.LicenseRequest
import reactive.Observable
import pairing.BooleanResult
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.gms.internal.wear_companion.PhoneSwitchingModel
import result.Result2
import wear.version.VersionInfo
import settings.SettingsManager
import java.io.File

/**
 * Scoped to one watch by peerId. Every watch-backed getter looks the watch up again and returns
 * null when no paired watch has this peer id, so callers must handle null on each call.
 */
class WatchApiViewModel @AssistedInject constructor(
    private val watchApi: WatchApi,
    private val bugReportApi: Lazy<BugReportApi>,
    private val privacyConsentApi: Lazy<PrivacyConsentApi>,
    @Assisted private val peerId: String
) : ViewModel() {

  @com.torsazo.companion.settings.AssistedFactory
  interface AssistedFactory {
    /** Creates a [WatchApiViewModel] with the provided [peerId]. */
    fun create(peerId: String): WatchApiViewModel
  }

  companion object {
    /** Provides a [ViewModelProvider.Factory] for the provided [assistedFactory]. */
    fun provideFactory(assistedFactory: AssistedFactory, watchId: String): ViewModelProvider.Factory =
        ViewModelFactory(assistedFactory, watchId)

    @Suppress("UNCHECKED_CAST")
    private class ViewModelFactory(private val assistedFactory: AssistedFactory, private val watchId: String) :
        ViewModelProvider.Factory {

      // modelClass is ignored: this always builds a WatchApiViewModel for watchId and casts it to
      // T, so it must only be requested for that class.
      override fun <T : ViewModel> create(modelClass: Class<T>): T =
          assistedFactory.create(watchId) as T
    }
  }

  /**
   * Not cached; each call queries watchApi, so a watch unpaired meanwhile yields null.
   */
  fun getWatch(): PairedWatch? {
    Log.d("watchId", "getWatchByPeerId() called $peerId")
    return watchApi.getWatchByPeerId(peerId)
  }

  /**
   * Returns null without calling unpairWatch when the watch cannot be found.
   */
  fun unpairWatch(): Observable<BooleanResult>? {
    return getWatch()?.let { watch ->
      val result = watchApi.unpairWatch(watch)
      Log.d("WatchApiViewModel", "Unpair result: [$result]")
      result
    }
  }

  fun isUnpairAllowed(): Boolean {
    return false
  }

  fun observeConnectionState(): LiveData<ConnectionState>? =
      getWatch()?.isConnected()?.toLiveData()

  fun getConnectionState(): ConnectionState? =
      getWatch()?.isConnected()?.currentValue

  fun getGoogleAssistantModel(): GoogleAssistantModel? =
      getWatch()?.googleAssistantModel

  fun getVersionInfo(): LiveData<VersionInfo>? =
      getWatch()?.versionInfoModel?.versionInfo?.toLiveData()

  fun getCalendarSyncModel(): CalendarSyncModel? =
      getWatch()?.calendarSyncModel

  fun getCalendars(): LiveData<Result2<List<Calendar>, CalendarFetchError>>? =
      getCalendarSyncModel()?.calendars?.toLiveData()

  /**
   * Does not depend on the watch lookup, so it is never null; bugReportApi.get() is resolved on
   * each call.
   */
  fun getLastReceivedScreenshot2(): LiveData<File?> =
      bugReportApi.get().lastReceivedScreenshot.toLiveData()

  /**
   * Each call issues a new request for this peerId and wraps the result in a new LiveData.
   */
  fun requestBugReport2(): LiveData<SuccessOrFailure> =
      bugReportApi.get().requestBugReport(peerId).toLiveData()

  /**
   * The return value of requestScreenshot, if any, is not passed on.
   */
  fun requestScreenshot2() {
    bugReportApi.get().requestScreenshot(peerId)
  }

  fun getBackupSettingsModel(): BackupSettingsModel? =
      getWatch()?.settingsModel?.backupSettingsModel

  fun getNotificationFilteringModel(): NotificationFilteringModel? =
      getWatch()?.settingsModel?.notificationFilteringModel

  fun getPeerId(): String = peerId

  /**
   * Inferred type is nullable: null when the watch or its licensesModel is absent.
   */
  fun getLicenseIndex() =
      getWatch()?.licensesModel?.index?.toLiveData()

  fun getSystemLicenses() =
      getWatch()?.licensesModel?.systemLicenses?.toLiveData()

  fun getAppLicense(key: LicenseRequest) =
      getWatch()?.licensesModel?.getAppLicense(key)?.toLiveData()

  fun getApiVersion(): LiveData<Version>? =
      getWatch()?.licensesModel?.apiVersion?.toLiveData()

  fun getEsimModel(): EsimModel? =
      getWatch()?.esimModel

  fun getAppMuteStates(): LiveData<AppMuteStates>? =
      getNotificationFilteringModel()?.appMuteStates?.toLiveData()

  fun getWatchSettingsModel(): SettingsManager? =
      getWatch()?.settingsModel?.getWatchSettingsModel()

  fun getPrivacyConsentApi(): Lazy<PrivacyConsentApi> = privacyConsentApi

  fun getPhoneSwitchingModel(): PhoneSwitchingModel? =
      getWatch()?.phoneSwitchingModel

  /**
   * The iccid is written to the log. Null when the watch or its esimModel is absent.
   */
  fun enableProfile(iccid: String): LiveData<SuccessOrFailure>? {
    Logger.log("WatchApiViewModel", "enable %s", iccid)
    return getEsimModel()?.enableProfile(iccid)?.toLiveData()
  }

  fun disableProfile(iccid: String): LiveData<SuccessOrFailure>? {
    Logger.log("WatchApiViewModel", "disable %s", iccid)
    return getEsimModel()?.disableProfile(iccid)?.toLiveData()
  }

  /**
   * Unlike enable and disable, this does not log the iccid.
   */
  fun deleteProfile(iccid: String): LiveData<SuccessOrFailure>? =
      getEsimModel()?.deleteProfile(iccid)?.toLiveData()
}
