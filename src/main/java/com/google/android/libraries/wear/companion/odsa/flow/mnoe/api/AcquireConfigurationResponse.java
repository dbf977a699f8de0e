package com.google.android.libraries.wear.companion.odsa.flow.mnoe.api;

import com.google.android.gms.internal.wear_companion.ActivationState;

import java.util.List;

/** The EPS app's answer to AcquireConfiguration: the service state of the companion's profiles. */
public class AcquireConfigurationResponse {
    private List<ServiceStatus> services;

    public List<ServiceStatus> getServices() {
        return services;
    }

    /** One profile of the companion and the state of its service. */
    public static class ServiceStatus {
        private String iccid;
        private ActivationState status;

        public String getIccid() {
            return iccid;
        }

        public ActivationState getStatus() {
            return status;
        }
    }
}
