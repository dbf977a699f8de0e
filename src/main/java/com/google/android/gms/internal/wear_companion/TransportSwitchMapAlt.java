/*
 * Builds the same table as TransportSwitchMap, mapping TCP, UDP and UDP_V2 to cases 1, 2 and 3. It
 * is a separate array, so each class is filled when it loads.
 */
package com.google.android.gms.internal.wear_companion;

// Maps TransportType ordinals to the case numbers used by switch statements.
public final class TransportSwitchMapAlt {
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
