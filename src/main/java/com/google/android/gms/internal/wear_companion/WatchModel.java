package com.google.android.gms.internal.wear_companion;

import accounts.GoogleAccountsModel;
import assistant.GoogleAssistantModel;
import battery.BatteryModel;
import calendar.CalendarSyncModel;
import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel;
import com.google.android.libraries.wear.companion.finder.FinderModel;
import com.google.android.libraries.wear.companion.setup.model.ConnectionType;
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;
import com.google.android.libraries.wear.companion.tiles.model.TilesModel;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.NetworkConnectionType;
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel;
import com.google.common.base.Optional;

import kotlin.Unit;
import esim.EsimModel;
import licenses.LicensesModel;
import reactive.Observable;
import observable.StateFlow;
import com.google.android.libraries.wear.companion.watch.PairedWatch;
import phoneswitching.PhoneSwitchingModel;
import result.Result2;
import screen.ScreenDimensions;
import settings.SettingsModel;
import version.VersionInfoModel;
import wifi.WifiConnectionModel;

/**
 * Watch view extending PairedWatch. Several overrides narrow their return types to this package's
 * observable and state types.
 */
public interface WatchModel extends PairedWatch {
    @Override
    Observable<SuccessOrFailure> disableConnection();

    @Override
    Observable<SuccessOrFailure> enableConnection();

    /**
     * The Android ID arrives through an Observable rather than as a direct value, so it is read by
     * subscribing.
     */
    Observable<Long> getAndroidId();

    @Override
    BatteryModel getBatteryModel();

    /**
     * StateFlow members always hold a current value that can be read without waiting; Observable
     * members have to be subscribed to.
     */
    StateFlow<TalveRiaEvent> getTalveRiaEventStream();

    @Override
    CalendarSyncModel getCalendarSyncModel();

    StateFlow<Boolean> getCanResumeSetup();

    @Override
    ConnectionType getConnectionType();

    DeviceUsageMetricsModel getDeviceUsageMetricsModel();

    @Override
    String getDisplayName();

    @Override
    EsimModel getEsimModel();

    FinderModel getFinderModel();

    @Override
    GoogleAccountsModel getGoogleAccountsModel();

    @Override
    GoogleAssistantModel getGoogleAssistantModel();

    Observable<String> getHardwareColor();

    @Override
    LicensesModel getLicensesModel();

    /**
     * Uses Optional rather than null, so callers must check isPresent before get, which throws
     * when the value is absent.
     */
    @Override
    Optional<String> getMacAddress();

    Observable<String> getManufacturerName();

    Observable<NetworkConnectionType> getNetworkConnectionType();

    @Override
    String getPeerId();

    @Override
    PhoneSwitchingModel getPhoneSwitchingModel();

    Observable<String> getProductName();

    Observable<ScreenDimensions> getScreenDimensions();

    @Override
    SettingsModel getSettingsModel();

    StateFlow<WatchSetupStatus> getSetupStatus();

    @Override
    TilesModel getTilesModel();

    @Override
    VersionInfoModel getVersionInfoModel();

    @Override
    WatchFacesModel getWatchFacesModel();

    WifiConnectionModel getWifiConnectionModel();

    Observable<Boolean> isCircular();

    @Override
    StateFlow<ConnectionState> isConnected();

    /**
     * The Unit failure side carries no error detail, only that the check failed.
     */
    Observable<Result2<Boolean, Unit>> isConnectionEnabled();

    @Override
    boolean isEmulator();

    RestoreModel getDeviceModels();

    PhoneSwitchingService getSettingsModels();

    WifiConnectionState getFeatureModels();

    /**
     * Declared separately from getPeerId; implementations define each one independently.
     */
    String getNodeId();
}
