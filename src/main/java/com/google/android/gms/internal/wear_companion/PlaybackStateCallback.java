/*
 * MediaController callback that, on each playback state change, logs the event when verbose
 * logging is enabled and then has its owning MediaSessionListener refresh its controller.
 */
package com.google.android.gms.internal.wear_companion;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.util.Log;

import kotlin.text.StringsKt;

public final class PlaybackStateCallback extends MediaController.Callback {
    final MediaSessionListener owner;

    PlaybackStateCallback(MediaSessionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState state) {
        String tag = MediaSessionListener.getTag();
        if(Log.isLoggable(tag, Log.VERBOSE)) {
            // Splits the message into chunks of 4064 minus the tag length, so the tag and each
            // chunk together stay within 4064 characters; this short message fits in one chunk.
            for(Object line: StringsKt.chunked("onPlaybackStateChanged", 0xFE0 - tag.length())) {
                Log.v(tag, ((String)line));
            }
        }
        // Runs whether or not logging is on; the new state argument is not passed on.
        MediaSessionListener.refreshController(this.owner);
    }
}
