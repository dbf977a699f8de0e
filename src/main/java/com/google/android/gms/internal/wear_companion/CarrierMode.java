package com.google.android.gms.internal.wear_companion;

/**
 * A carrier whose companion service is provisioned through its own service app on the phone
 * (vendor 4, CarrierServiceHandler), known by its MCC-MNC codes. MOCK is the test network's code
 * (3GPP's 001-01), whose service app a tester installs and which need not be a system app.
 */
public enum CarrierMode {
    UNKNOWN(),
    MOCK("00101");

    private final String[] mccMncs;

    CarrierMode(String... mccMncs) {
        this.mccMncs = mccMncs;
    }

    /** The carrier of a SIM operator code, or UNKNOWN. */
    public static CarrierMode fromMccMnc(String mccMnc) {
        for (CarrierMode mode : values()) {
            for (String code : mode.mccMncs) {
                if (code.equals(mccMnc)) return mode;
            }
        }
        return UNKNOWN;
    }
}
