package state;

import com.google.android.gms.internal.wear_companion.CaltaVoData;

/** The setup session's flags that only the setup state itself sets. */
public interface SetupStateBase {
    void setPermissionSyncConsented(boolean consented);

    void setCaltaVoData(CaltaVoData data);

    void setWatchPaired(boolean paired);

    void setPhoneSetupDone(boolean done);
}
