/*
 * Collects the three companion configuration values through chained setters and turns them into a
 * CompanionConfiguration with build().
 */
package com.google.android.gms.internal.wear_companion;

public class CompanionConfigurationBuilder {

    private String iccid;
    private String companionDeviceService;
    private int serviceStatus;

    /**
     * Package-private, so other packages start from CompanionConfiguration.builder(); any field
     * never set stays null or 0 in the built object.
     */
    CompanionConfigurationBuilder() {
    }

    @Override
    public String toString() {
        return "CompanionConfigurationTS43.CompanionConfigurationTS43Builder(iccid=" + this.iccid + ", companionDeviceService=" + this.companionDeviceService + ", serviceStatus=" + this.serviceStatus + ")";
    }

    public CompanionConfigurationBuilder setCompanionDeviceService(String companionDeviceService) {
        this.companionDeviceService = companionDeviceService;
        return this;
    }

    public CompanionConfigurationBuilder setIccid(String iccid) {
        this.iccid = iccid;
        return this;
    }

    public CompanionConfigurationBuilder setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
        return this;
    }

    /**
     * Copies the current field values, so the builder can be changed and built again without
     * altering objects it already returned.
     */
    public CompanionConfiguration build() {
        return new CompanionConfiguration(iccid, companionDeviceService, serviceStatus);
    }
}
