package com.google.android.libraries.wear.companion.odsa.flow.samsung.v1_11;

import com.google.android.libraries.wear.companion.odsa.rest.samsung.model.Rcc14Response;

/** The log line of a parameter of the entitlement server's answer (FlowSamsung's parsers). */
final class ParmFormatter {
    private ParmFormatter() {}

    /** name="value", the token's value left out. */
    static String format(Rcc14Response.Parm parm) {
        String value = "token".equals(parm.getName()) ? "***" : parm.getValue();
        return parm.getName() + "=\"" + value + "\"";
    }
}
