package com.google.android.gms.internal.wear_companion;

import java.util.Collections;
import java.util.List;

/**
 * How a carrier's entitlement service app (EPS) is reached (CarrierServiceHandler's executions):
 * the packages it may come in, how often a request is tried and how long an answer may take.
 */
public class CarrierConfig {
    /** The EPS app a tester installs for the test network's code (CarrierMode.MOCK). */
    static final EpsPackageInfo MOCK_EPS =
            new EpsPackageInfo("com.google.android.odsa.mockeps", "com.google.android.odsa.mockeps.EpsService");

    private final CarrierMode carrierMode;
    private final List<EpsPackageInfo> epsPackages;
    private final int maxRetries;
    private final int timeoutMillis;

    CarrierConfig(CarrierMode carrierMode, List<EpsPackageInfo> epsPackages, int maxRetries, int timeoutMillis) {
        this.carrierMode = carrierMode;
        this.epsPackages = epsPackages;
        this.maxRetries = maxRetries;
        this.timeoutMillis = timeoutMillis;
    }

    /** The configuration of a carrier, or null for one whose service app is not known. */
    public static CarrierConfig fromCarrierMode(CarrierMode mode) {
        if (mode == CarrierMode.MOCK) {
            return new CarrierConfig(mode, Collections.singletonList(MOCK_EPS), 3, 30000);
        }
        return null;
    }

    public CarrierMode getCarrierMode() {
        return carrierMode;
    }

    public List<EpsPackageInfo> getEpsPackages() {
        return epsPackages;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
}
