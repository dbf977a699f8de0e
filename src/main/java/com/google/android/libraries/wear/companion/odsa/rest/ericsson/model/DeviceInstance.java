package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

import java.util.List;

/** A registered device and the services it has. */
public class DeviceInstance {
    private String deviceId;
    private List<ServiceInstance> serviceInstances;

    public DeviceInstance() {
    }

    /** A device with these services (the EE flow's view of the watch). */
    public DeviceInstance(List<ServiceInstance> serviceInstances) {
        this.serviceInstances = serviceInstances;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<ServiceInstance> getServiceInstances() {
        return serviceInstances;
    }
}
