/*
 * Supplies a PhoneSwitchingDependencies instance through one getter.
 */
package com.google.android.gms.internal.wear_companion;

public interface ExtraSource {
    PhoneSwitchingDependencies getExtra();
}
