package com.google.android.gms.internal.wear_companion;

import android.content.ComponentName;
import android.os.Bundle;
import et.l_2;

public interface MediaSessionClient {
    void connect(ComponentName component, MediaSessionCallback callback, l_2 onResult);

    void disconnect();

    void sendCommand(String command, Bundle args);

    void seekTo(long position);

    void setMediaId(String mediaId);

    void setPosition(long position);

    void setRating(Rating2 rating);

    void setVolume(int volume);

    Integer toVolumeIndex(float fraction);
}
