/*
 * Operations on a media session: connect binds a component to a callback and takes a function that
 * maps a Context to a MediaRouterCallbackHost, and the other methods send commands, seek, rate,
 * set volume and disconnect.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import kotlin.jvm.functions.Function1;

public interface MediaSessionClient {
    void connect(ComponentName component, MediaSessionCallback callback, Function1<? super Context, ? extends MediaRouterCallbackHost> onResult);

    void disconnect();

    void sendCommand(String command, Bundle args);

    void seekTo(long position);

    void setMediaId(String mediaId);

    void setPosition(long position);

    void setRating(Rating2 rating);

    void setVolume(int volume);

    /**
     * The boxed return type allows an implementation to return null instead of an index.
     */
    Integer toVolumeIndex(float fraction);
}
