/*
 * The table is built once at class load; BRIDGE_MODE_BRIDGING maps to case 1 and
 * BRIDGE_MODE_NO_BRIDGING to case 2.
 */
package com.google.android.gms.internal.wear_companion;

// Maps BridgeMode ordinals to the case indices used by switch statements.
public final class BridgeModeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$BridgeMode;

    static {
        int[] ordinals = new int[BridgeMode.values().length];
        try {
            // Each entry has its own guard, so a constant that is missing at run time leaves only
            // that slot at 0, which matches no case, while the other slot still fills.
            ordinals[BridgeMode.BRIDGE_MODE_BRIDGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BridgeMode.BRIDGE_MODE_NO_BRIDGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$BridgeMode = ordinals;
    }
}
