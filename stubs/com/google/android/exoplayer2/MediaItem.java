package com.google.android.exoplayer2;

/** Part of the ExoPlayer 2 replacement: what to play, by URI. */
public final class MediaItem {

    final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }
}
