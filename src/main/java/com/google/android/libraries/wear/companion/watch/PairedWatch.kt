package com.google.android.libraries.wear.companion.watch

import assistant.GoogleAssistantModel
import calendar.CalendarSyncModel
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.google.common.base.Optional
import reactive.Observable
import reactive.StateFlow
import settings.SettingsModel
import version.VersionInfoModel

/** A watch paired with this phone, as the rest of the SDK and the app see it. */
interface PairedWatch {
  /** The watch's node id on the data layer. */
  val peerId: String

  val displayName: String

  val connectionType: ConnectionType

  /** The watch's Bluetooth address, absent for watches reached otherwise (emulators). */
  val macAddress: Optional<String>

  fun isEmulator(): Boolean

  /** How the watch is reached now. */
  fun isConnected(): StateFlow<ConnectionState>

  fun enableConnection(): Observable<SuccessOrFailure?>

  fun disableConnection(): Observable<SuccessOrFailure?>

  val watchFacesModel: WatchFacesModel

  val tilesModel: TilesModel

  val settingsModel: SettingsModel

  val versionInfoModel: VersionInfoModel

  val calendarSyncModel: CalendarSyncModel

  val googleAssistantModel: GoogleAssistantModel

  /** The watch's eSIM: its profiles, the carrier's setup flows and the profile actions. */
  val esimModel: esim.EsimModel

  /** The open-source licences of the watch's software. */
  val licensesModel: licenses.LicensesModel

  val phoneSwitchingModel: phoneswitching.PhoneSwitchingModel

  val batteryModel: battery.BatteryModel

  /** The Google accounts on the watch. */
  val googleAccountsModel: model.AccountsModel
}
