package com.google.android.gms.internal.wear_companion;

import android.content.Context;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.DeviceInstance;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.Euicc;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.RegisteredDevicesResponse;
import com.google.android.libraries.wear.companion.odsa.rest.ericsson.model.ServiceInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Ericsson flow for carriers whose entitlement server runs in EE mode (the carrier parameter
 * "ericssonee"): the account's devices are always read from the server before anything is changed,
 * so an activation through the portal asks for the registered devices first as well. Its
 * registeredDevices and manageService replies follow the EE rules of their callbacks (the watch's
 * service instances and their profile state decide).
 */
public class EricssonEeFlow extends ProvisioningFlow {

    public EricssonEeFlow(Context context, int requestType, SessionManager sessionManager) {
        super(context, requestType, sessionManager);
        OdsaLog.d("ERICSSON - EE flow");
    }

    @Override
    protected void startEntitlementCheck() {
        registeredDevices();
    }

    /** The service instances of the account's devices whose eSIM is this session's watch (its EID). */
    List<ServiceInstance> getServiceInstances(RegisteredDevicesResponse response) {
        List<ServiceInstance> instances = new ArrayList<>();
        if (response.getDeviceInfos() == null) {
            return instances;
        }
        String eid = SessionManager.getSessionState().getEid();
        for (DeviceInstance device : response.getDeviceInfos()) {
            if (device.getServiceInstances() == null) {
                continue;
            }
            for (ServiceInstance instance : device.getServiceInstances()) {
                if (instance.getEsimDevice() != null && instance.getEsimDevice().getEid() != null
                        && instance.getEsimDevice().getEid().equals(eid)) {
                    instances.add(instance);
                }
            }
        }
        return instances;
    }

    /**
     * The state of the first of these instances' profiles (1 active, 2 being activated, 3 a new
     * subscription, 0, 4 and 5 failures), or -1 when none has a profile.
     */
    int getEuiccState(List<ServiceInstance> instances) {
        for (ServiceInstance instance : instances) {
            Euicc euicc = instance.getEsimDevice().getEuicc();
            if (euicc != null) {
                return euicc.getState();
            }
        }
        return -1;
    }

    /** Answers a one-number check from the watch's service instances, as for the account's devices. */
    void handleServiceInstances(List<ServiceInstance> instances) {
        handleRegisteredDevice(new RegisteredDevicesResponse(Collections.singletonList(new DeviceInstance(instances))));
    }

    /** The activation of a companion ICCID in one of the modes of {@link #buildActivationData}. */
    ProfileActivationData createActivationStatus(int mode, String iccid) {
        return buildActivationData(mode, iccid);
    }
}
