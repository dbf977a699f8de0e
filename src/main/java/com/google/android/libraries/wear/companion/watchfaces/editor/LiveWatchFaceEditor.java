package com.google.android.libraries.wear.companion.watchfaces.editor;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider;
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption;
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting;

import java.util.List;

import reactive.Observable;
import reactive.StateFlow;

/**
 * Edits one watch face on the watch while it is shown there: its complication slots and its style
 * settings, with a preview of the result.
 */
public interface LiveWatchFaceEditor {
    StateFlow<List<ComplicationSlot>> getComplicationSlots();

    StateFlow<EditingState> getEditingState();

    StateFlow<Drawable> getPreview();

    StateFlow<List<UserStyleSetting>> getUserStyleSettings();

    void setComplication(ComplicationSlot slot, ComplicationProvider provider);

    void setStyle(UserStyleSetting setting, StyleOption option);

    /** Starts an editing session whose previews are width pixels wide, compressed as given. */
    Observable<SuccessOrFailure> startEditing(int width, PreviewCompressionType compressionType, int quality);

    /** Ends the editing session, keeping the changes when commit is true. */
    Observable<SuccessOrFailure> stopEditing(boolean commit);

    enum EditingState {
        CAN_EDIT,
        IS_EDITING,
    }

    enum PhotoSupportType {
        SUPPORT_NONE,
    }

    enum PreviewCompressionType {
        UNKNOWN,
        PNG,
        WEBP,
        WEBP_LOSSY,
        WEBP_LOSSLESS,
    }
}
