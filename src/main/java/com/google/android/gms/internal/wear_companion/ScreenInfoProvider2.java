/*
 * Supplies the screen-info handle through getHandle.
 */
package com.google.android.gms.internal.wear_companion;

public interface ScreenInfoProvider2 {
   ScreenInfoHandle getHandle();
}
