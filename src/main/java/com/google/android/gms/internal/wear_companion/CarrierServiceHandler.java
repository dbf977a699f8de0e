/*
 * Routes three carrier flows, start subscription, check one number and check eligible only, each
 * to a fresh execution object, and leaves the other FlowBase requests as no-ops. Each flow first
 * cancels any execution still held and records a request code in mUIMediatorRequest. It then looks
 * up a CarrierConfig from the session's mccMnc, and an unknown carrier gets a FAIL response with
 * no execution. Executions run on the looper of the session manager's event handler and are handed
 * that handler as well.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.os.Handler;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

public class CarrierServiceHandler extends FlowBase {

    public static final int SERVICE_ID = 1;
    private Executable2 activeExecution;
    private Context context;
    private Handler handler;

    public CarrierServiceHandler(Context context, int slotIndex, SessionManager sessionManager) {
        super(context, slotIndex, sessionManager);
        this.context = context;
        this.handler = sessionManager.getEventHandler();
    }

    /**
     * This and the three overrides after it do nothing for this service.
     */
    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void activateService(DownloadRequest req) {
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void changeSubscription(ChangeSubscriptionRequest req) {
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void checkDownloadInfo(CheckDownloadInfoRequest req) {
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void registerPushToken(ProfileRefreshRequest req) {
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void startSubscription(StartSubscriptionRequest req) {
        // Canceling posts the old run's MSG_UNBIND at once, while the new run's bind waits one
        // second on the same looper, so the old binding is released first.
        Executable2 executable2 = this.activeExecution;
        if (executable2 != null) {
            executable2.cancel();
        }
        this.mUIMediatorRequest = 3;
        String mccMnc = SessionManager.getSessionState().getMccMnc();
        OdsaLog.e("Carrier mccMnc: " + mccMnc);
        CarrierConfig config = CarrierConfig.fromCarrierMode(CarrierMode.fromMccMnc(mccMnc));
        // On this path activeExecution still points at the previous run, which is already
        // canceled, so canceling it again only logs.
        if (config == null) {
            OdsaLog.e("Unsupported carrier mccMnc: " + mccMnc);
            sendResponse(ResultCode.FAIL, 5000);
            return;
        }
        // A new object each time, because a canceled execution cannot be restarted.
        StartSubscriptionExecution startSubscriptionExecution = new StartSubscriptionExecution(this.context, this.mSlotIndex, this.handler.getLooper(), this.handler, config);
        this.activeExecution = startSubscriptionExecution;
        startSubscriptionExecution.start();
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void checkOneNumber(CheckOneNumberRequest req) {
        Executable2 executable2 = this.activeExecution;
        if (executable2 != null) {
            executable2.cancel();
        }
        this.mUIMediatorRequest = 9;
        String mccMnc = SessionManager.getSessionState().getMccMnc();
        CarrierConfig config = CarrierConfig.fromCarrierMode(CarrierMode.fromMccMnc(mccMnc));
        if (config == null) {
            OdsaLog.e("Unsupported carrier mccMnc: " + mccMnc);
            sendResponse(ResultCode.FAIL, 5000);
            return;
        }
        OdsaLog.d("Executing checkServiceStatus...");
        // Same sequence as startSubscription, with request code 9 and a ServiceStatusExecution.
        ServiceStatusExecution serviceStatusExecution = new ServiceStatusExecution(this.context, this.mSlotIndex, this.handler.getLooper(), this.handler, config);
        this.activeExecution = serviceStatusExecution;
        serviceStatusExecution.start();
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    public void checkEligibleOnly(CheckEligibleOnlyRequest req) {
        Executable2 executable2 = this.activeExecution;
        if (executable2 != null) {
            executable2.cancel();
        }
        this.mUIMediatorRequest = 13;
        String mccMnc = SessionManager.getSessionState().getMccMnc();
        CarrierConfig config = CarrierConfig.fromCarrierMode(CarrierMode.fromMccMnc(mccMnc));
        if (config == null) {
            OdsaLog.e("Unsupported carrier mccMnc: " + mccMnc);
            sendResponse(ResultCode.FAIL, 5000);
            return;
        }
        OdsaLog.d("Executing checkEligibleOnly...");
        // Same sequence again, with request code 13 and an EligibleOnlyExecution.
        EligibleOnlyExecution eligibilityExecution = new EligibleOnlyExecution(this.context, this.mSlotIndex, this.handler.getLooper(), this.handler, config);
        this.activeExecution = eligibilityExecution;
        eligibilityExecution.start();
    }

    @Override // com.google.android.gms.internal.wear_companion.FlowBase
    protected void cancel() {
        Executable2 executable2 = this.activeExecution;
        if (executable2 != null) {
            executable2.cancel();
            // Clearing the reference keeps a later flow from canceling this run a second time.
            this.activeExecution = null;
        }
    }
}
