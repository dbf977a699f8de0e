/*
 * Builds three lookup tables that turn enum constants into small case numbers: authentication
 * mechanisms, carrier types and activation states. Each table is sized by its enum's values() and
 * indexed by ordinal, so it follows the enum order present at run time. Each store sits in its own
 * try block, so a constant absent at run time raises NoSuchFieldError and is skipped. Its slot
 * stays 0, which matches no numbered case, and the other slots still fill.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.esim.carrier.CarrierType;
import com.google.android.libraries.wear.companion.esim.carrier.Configuration;

public final class AuthMechanismSwitchMaps {
    /**
     * EAP_AKA maps to 1 and OIDC to 2; any other mechanism reads 0.
     */
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$Configuration$AuthenticationMechanism;
    /**
     * TS43 1, MVS 2, Ericsson 3, Samsung 4; e.g. the slot at Samsung's ordinal reads 4.
     */
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$CarrierType;
    /**
     * ACTIVATED 1, ACTIVATING 2, DEACTIVATED 3; any other state reads 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ActivationState;

    static {
        int[] mechanismMap = new int[Configuration.AuthenticationMechanism.values().length];
        try {
            mechanismMap[Configuration.AuthenticationMechanism.EAP_AKA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mechanismMap[Configuration.AuthenticationMechanism.OIDC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$Configuration$AuthenticationMechanism = mechanismMap;
        int[] carrierTypeMap = new int[CarrierType.values().length];
        try {
            carrierTypeMap[CarrierType.TS43.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            carrierTypeMap[CarrierType.MVS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            carrierTypeMap[CarrierType.Ericsson.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            carrierTypeMap[CarrierType.Samsung.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$esim$carrier$CarrierType = carrierTypeMap;
        int[] activationMap = new int[ActivationState.values().length];
        try {
            activationMap[ActivationState.ACTIVATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activationMap[ActivationState.ACTIVATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            activationMap[ActivationState.DEACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$ActivationState = activationMap;
    }
}
