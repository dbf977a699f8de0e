/*
 * Fills an int array at class load, indexed by ServiceState2 ordinal. STOPPING gets 1, STOPPED 2,
 * RESTARTING 3 and STARTED 4, so the labels do not follow declaration order.
 */
package com.google.android.gms.internal.wear_companion;

// Ordinal lookup table used by switches over ServiceState2.
public final class ServiceStateSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ServiceState2;

    static {
        // Sized by values().length: four entries for the four states.
        int[] stateMap = new int[ServiceState2.values().length];
        // Each store has its own catch, so a missing constant leaves only its slot at 0.
        try {
            stateMap[ServiceState2.STOPPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[ServiceState2.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[ServiceState2.RESTARTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[ServiceState2.STARTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$ServiceState2 = stateMap;
    }
}
