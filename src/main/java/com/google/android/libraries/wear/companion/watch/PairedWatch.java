package com.google.android.libraries.wear.companion.watch;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.setup.model.ConnectionType;
import com.google.android.libraries.wear.companion.tiles.model.TilesModel;
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel;
import com.google.common.base.Optional;

import assistant.GoogleAssistantModel;
import calendar.CalendarSyncModel;

import reactive.Observable;
import reactive.StateFlow;
import settings.SettingsModel;
import version.VersionInfoModel;

/** A watch paired with this phone, as the rest of the SDK and the app see it. */
public interface PairedWatch {
    /** The watch's node id on the data layer. */
    String getPeerId();

    String getDisplayName();

    ConnectionType getConnectionType();

    /** The watch's Bluetooth address, absent for watches reached otherwise (emulators). */
    Optional<String> getMacAddress();

    boolean isEmulator();

    /** How the watch is reached now. */
    StateFlow<ConnectionState> isConnected();

    Observable<SuccessOrFailure> enableConnection();

    Observable<SuccessOrFailure> disableConnection();

    WatchFacesModel getWatchFacesModel();

    TilesModel getTilesModel();

    SettingsModel getSettingsModel();

    VersionInfoModel getVersionInfoModel();

    CalendarSyncModel getCalendarSyncModel();

    GoogleAssistantModel getGoogleAssistantModel();

    /** The watch's eSIM: its profiles, the carrier's setup flows and the profile actions. */
    esim.EsimModel getEsimModel();

    /** The open-source licences of the watch's software. */
    licenses.LicensesModel getLicensesModel();

    phoneswitching.PhoneSwitchingModel getPhoneSwitchingModel();

    battery.BatteryModel getBatteryModel();

    /** The Google accounts on the watch. */
    model.AccountsModel getGoogleAccountsModel();
}
