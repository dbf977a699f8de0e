/*
 * Builds a table from each SelectionMode ordinal to a switch case code: not specified is 1,
 * multiple is 2 and single is 3.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor;

public final class SwitchMapHolder {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$SelectionMode;

    static {
        // Sized by values() so every mode has a slot; a mode left unassigned stays 0 and hits a
        // switch's default branch.
        int[] selectionModes = new int[SelectionMode.values().length];
        // Catching NoSuchFieldError lets class loading continue if a mode is absent at runtime.
        try {
            selectionModes[SelectionMode.SELECT_NOT_SPECIFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            selectionModes[SelectionMode.SELECT_MULTIPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            selectionModes[SelectionMode.SELECT_SINGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] compressionTypes = new int[LiveWatchFaceEditor.PreviewCompressionType.values().length];
        try {
            compressionTypes[LiveWatchFaceEditor.PreviewCompressionType.WEBP_LOSSLESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            compressionTypes[LiveWatchFaceEditor.PreviewCompressionType.WEBP_LOSSY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$internal$wear_companion$SelectionMode = selectionModes;
    }
}
