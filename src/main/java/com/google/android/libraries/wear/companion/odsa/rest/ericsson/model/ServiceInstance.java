package com.google.android.libraries.wear.companion.odsa.rest.ericsson.model;

/** A service of a registered device; for the eSIM service, the device's eSIM. */
public class ServiceInstance {
    private String serviceName;
    private EsimDevice esimDevice;

    public String getServiceName() {
        return serviceName;
    }

    public EsimDevice getEsimDevice() {
        return esimDevice;
    }

    @Override
    public String toString() {
        return "ServiceInstance{serviceName=" + serviceName + ", esimDevice=" + esimDevice + "}";
    }
}
