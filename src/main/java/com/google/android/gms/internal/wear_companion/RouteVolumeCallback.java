/*
 * MediaRouter callback that, when a route's volume changes, logs at INFO level when that is
 * enabled and forwards the owner's current route volume to the owner's media session callback.
 */
package com.google.android.gms.internal.wear_companion;

import android.media.MediaRouter;
import android.util.Log;

import kotlin.text.StringsKt;

public final class RouteVolumeCallback extends MediaRouter.SimpleCallback {
    final MediaRemoteController owner;

    RouteVolumeCallback(MediaRemoteController owner) {
        this.owner = owner;
    }

    @Override
    public final void onRouteVolumeChanged(MediaRouter router, MediaRouter.RouteInfo info) {
        String tag = MediaRemoteController.getTag();
        if(Log.isLoggable(tag, Log.INFO)) {
            // Splits the message into chunks of 4064 minus the tag length; this short message
            // needs only one chunk.
            for(Object line: StringsKt.chunked("onRouteVolumeChanged", 0xFE0 - tag.length())) {
                Log.i(tag, ((String)line));
            }
        }
        MediaRemoteController owner = this.owner;
        // Any missing link stops the update: with no controller, no route volume state or no
        // callback, nothing is forwarded. The value sent comes from the owner's state, not from
        // the router or route arguments.
        if(owner.getController() != null) {
            RouteVolumeState volumeState = MediaRemoteController.getRouteVolumeState(owner);
            if(volumeState != null) {
                MediaSessionCallback callback = MediaRemoteController.getCallback(owner);
                if(callback != null) {
                    callback.onVolumeChanged(volumeState.getVolume());
                }
            }
        }
    }
}
