/*
 * Holds one companion configuration: an ICCID, a companion device service string and an integer
 * service status, all set at construction, with no setters to change them.
 */
package com.google.android.gms.internal.wear_companion;

public class CompanionConfiguration {

    private String iccid;
    private String companionDeviceService;
    private int serviceStatus;

    /**
     * Package-private, so code outside this package gets instances through builder().
     */
    CompanionConfiguration(String iccid, String companionDeviceService, int serviceStatus) {
        this.iccid = iccid;
        this.companionDeviceService = companionDeviceService;
        this.serviceStatus = serviceStatus;
    }

    public static CompanionConfigurationBuilder builder() {
        return new CompanionConfigurationBuilder();
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getCompanionDeviceService() {
        return companionDeviceService;
    }

    public String getIccid() {
        return iccid;
    }
}
