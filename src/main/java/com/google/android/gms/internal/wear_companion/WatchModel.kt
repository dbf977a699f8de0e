/*
 * Describes one paired watch to the phone by extending PairedWatch, redeclaring many of its
 * members and adding identity values, per-feature models and live state. One-shot values such as
 * Android id, hardware color, manufacturer and product name arrive as Observables whose value may
 * be null. Setup status, resume eligibility, connection state and talveRiaEventStream are
 * StateFlows. WatchManager returns instances by Bluetooth address and takes one in connectToWatch.
 */
package com.google.android.gms.internal.wear_companion

import assistant.GoogleAssistantModel
import battery.BatteryModel
import calendar.CalendarSyncModel
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel
import com.google.android.libraries.wear.companion.finder.FinderModel
import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.google.common.base.Optional
import esim.EsimModel
import licenses.LicensesModel
import model.AccountsModel
import phoneswitching.PhoneSwitchingModel
import reactive.Observable
import reactive.StateFlow
import result.Result2
import screen.ScreenDimensions
import settings.SettingsModel
import version.VersionInfoModel
import wifi.WifiConnectionModel

interface WatchModel : PairedWatch {
  /**
   * The emitted SuccessOrFailure is nullable, so a caller must allow for a null result.
   */
  override fun disableConnection(): Observable<SuccessOrFailure?>

  override fun enableConnection(): Observable<SuccessOrFailure?>

  fun getAndroidId(): Observable<Long?>

  override val batteryModel: BatteryModel

  val talveRiaEventStream: StateFlow<TalveRiaEvent>

  override val calendarSyncModel: CalendarSyncModel

  val canResumeSetup: StateFlow<Boolean>

  override val connectionType: ConnectionType

  val deviceUsageMetricsModel: DeviceUsageMetricsModel

  override val displayName: String

  override val esimModel: EsimModel

  val finderModel: FinderModel

  override val googleAccountsModel: AccountsModel

  override val googleAssistantModel: GoogleAssistantModel

  fun getHardwareColor(): Observable<String?>

  override val licensesModel: LicensesModel

  override val macAddress: Optional<String>

  fun getManufacturerName(): Observable<String?>

  val networkConnectionType: Observable<NetworkConnectionType?>

  override val peerId: String

  override val phoneSwitchingModel: PhoneSwitchingModel

  fun getProductName(): Observable<String?>

  val screenDimensions: Observable<ScreenDimensions>

  override val settingsModel: SettingsModel

  val setupStatus: StateFlow<WatchSetupStatus?>

  override val tilesModel: TilesModel

  override val versionInfoModel: VersionInfoModel

  override val watchFacesModel: WatchFacesModel

  val wifiConnectionModel: WifiConnectionModel

  val isCircular: Observable<Boolean>

  override fun isConnected(): StateFlow<ConnectionState>

  /**
   * The Result2 wraps the enabled flag, and the emitted value itself may also be null.
   */
  fun isConnectionEnabled(): Observable<Result2<Boolean, Unit>?>

  override fun isEmulator(): Boolean

  /**
   * The restore step reads this through PairedWatch.deviceModels, which casts the watch to this
   * interface. A PairedWatch that does not implement WatchModel fails that cast.
   */
  val deviceModels: RestoreModel

  val settingsModels: PhoneSwitchingService

  /**
   * Has the same type as wifiConnectionModel. The restore step reads this one through
   * PairedWatch.featureModels.
   */
  val featureModels: WifiConnectionModel

  val nodeId: String
}
