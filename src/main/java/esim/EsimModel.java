package esim;

import androidx.annotation.Nullable;
import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.esim.provisioning.CreateSetupFlowError;
import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod;
import com.google.android.libraries.wear.companion.setup.SetupEngine;
import esimmodel.EsimDeviceInfo;
import java.util.List;
import reactive.Observable;
import reactive.StateFlow;
import result.Result2;

/**
 * The eSIM side of one paired watch, as the app's eSIM screens use it: the watch's eSIM facts and
 * installed profiles, the setup flows the current carrier offers, and the profile actions.
 */
public interface EsimModel {
    /** Starts a setup flow of {@code method}; the engine, or why there is none. */
    Observable<Result2<SetupEngine, CreateSetupFlowError>> createSetupFlow(ProvisioningMethod method);

    Observable<SuccessOrFailure> deleteProfile(String iccid);

    Observable<SuccessOrFailure> disableProfile(String iccid);

    Observable<SuccessOrFailure> enableProfile(String iccid);

    /** Whether the phone has an active subscription of a known carrier. */
    boolean doesActivePhoneSubscriptionsExist();

    /** The phone's subscriptions that no installed watch profile covers yet. */
    StateFlow<List<PhoneSubscription>> getActiveSubscriptionsForProvisioning();

    StateFlow<EsimDeviceInfo> getEsimDeviceInfo();

    StateFlow<List<ProfileInfo>> getInstalledProfiles();

    StateFlow<List<ProvisioningMethod>> getSupportedSetupFlows();

    StateFlow<Boolean> isEsimProvisioningAvailable(boolean excludeQrCode);

    boolean isManageSubscriptionSupported(String iccid);

    /** The engine of the carrier's subscription management for {@code iccid}, if it has one. */
    @Nullable
    SetupEngine manageSubscription(String iccid);

    void updateSupportedFlowsValueStream();
}
