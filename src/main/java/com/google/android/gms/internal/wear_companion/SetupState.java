package com.google.android.gms.internal.wear_companion;

import android.bluetooth.BluetoothDevice;

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams;

import connection.ConnectionUserType;
import connection.ConnectionInfo.ConnectionType;

import kotlin.coroutines.Continuation;
import state.SetupStateBase;
import flow.s0_2;

import java.util.List;

/**
 * Holds the state of one setup session. SetupSessionFactory passes the object from sessionState as
 * the first argument to each SetupStepFactory2 it builds, so every step created by that factory
 * reads and writes the same flags.
 */
public interface SetupState extends SetupStateBase {
    ConnectionUserType getConnectionUserType();

    boolean isPhoneSwitching();

    void setAppInstallPending(boolean value);

    void setPinSetupDone(boolean value);

    void setContactsGranted(boolean value);

    void setCalendarGranted(boolean value);

    void setBluetoothGranted(boolean value);

    void setLocationGranted(boolean value);

    void setPhoneNumbers(List list);

    void setSmsNumbers(List list);

    void setDone(boolean value);

    void setNotificationAccessGranted(boolean value);

    void setBatteryOptimizationDisabled(boolean value);

    /**
     * The current step is stored as a WatchModel, the same type that getCurrentStep and
     * getNextStep return.
     */
    void setCurrentStep(WatchModel watchModel);

    boolean isTermsAccepted();

    boolean isSecondaryTermsAccepted();

    boolean isDiscoveryComplete();

    boolean isPairingComplete();

    boolean isAccountAdded();

    boolean isWatchConnected();

    boolean isEmulatorConnected();

    boolean isFrpProtected();

    boolean isLockScreenSet();

    boolean isOrientationSet();

    boolean isNotificationAccessGranted();

    boolean isBatteryOptimizationDisabled();

    boolean isAppInstalled();

    boolean isGooglePayReady();

    BluetoothDevice getBluetoothDevice();

    boolean isPermissionSyncConsented();

    boolean isWifiConnected();

    boolean isRestoreDone();

    ConnectionParams getConnectionParams();

    ConnectionType getConnectionType();

    CaltaVoData getStepType();

    WatchModel getCurrentStep();

    WatchModel getNextStep();

    /**
     * This is the compiled form of a Kotlin suspend function. The value arrives through the
     * Continuation, and the return may be the coroutine suspension marker instead of the value
     * itself.
     */
    Object getValue(String str, Continuation continuation);

    String getDeviceName();

    List getPhoneNumbers();

    List getSmsNumbers();

    List getAccounts();

    s0_2 getStepResult();

    void reset();

    void setWifiConnected(boolean value);

    void setAccounts(List list);

    void setAccountAdded(boolean value);

    void setWatchConnected(boolean value);

    void setBluetoothDevice(BluetoothDevice bluetoothDevice);

    void setConnectionParams(ConnectionParams connectionParams);

    void setConnectionUserType(ConnectionUserType connectionUserType);

    void setPhoneSwitching(boolean value);

    void setConnectionType(ConnectionType connectionType);

    void setEmulatorConnected(boolean value);

    void setFrpProtected(boolean value);

    void setStepType(CaltaVoData caltaVoData);

    void setLockScreenSet(boolean value);
}
