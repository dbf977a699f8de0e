/*
 * Fills an array indexed by ComponentType ordinal with case numbers 1 to 5, once, when the class
 * loads.
 */
package com.google.android.gms.internal.wear_companion;

// Maps ComponentType ordinals to the case numbers used by switch statements.
public final class ComponentTypeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$ComponentType;

    static {
        // The array has one slot per constant. Slots not set below stay 0, which matches no case.
        int[] map = new int[ComponentType.values().length];
        try {
            // Each NoSuchFieldError catch lets the table load even when the running enum lacks
            // that constant; its slot is then skipped. For example, ACTIVITY's slot gets 1, so a
            // switch on ACTIVITY takes case 1.
            map[ComponentType.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ComponentType.BROADCAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ComponentType.SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ComponentType.WEBVIEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ComponentType.ACTIVITY_THIRD_PARTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$ComponentType = map;
    }
}
