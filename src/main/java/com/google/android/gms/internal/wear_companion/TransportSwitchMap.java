/*
 * Fills an array indexed by TransportType ordinal, once, when the class loads. TCP gets case 1,
 * UDP case 2 and UDP_V2 case 3. Any slot whose constant is missing at run time stays 0 and is
 * caught by a switch's default branch.
 */
package com.google.android.gms.internal.wear_companion;

// Maps TransportType ordinals to the case numbers used by switch statements.
public final class TransportSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$TransportType;

    static {
        int[] map = new int[TransportType.values().length];
        try {
            map[TransportType.TCP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransportType.UDP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TransportType.UDP_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$TransportType = map;
    }
}
