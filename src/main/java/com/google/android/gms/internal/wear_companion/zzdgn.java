/*
 * Holds image notification content, made of a title, a body and a ContentImage, and returns each
 * value unchanged through the ImageContent getters.
 */
package com.google.android.gms.internal.wear_companion;

import notification.ContentImage;
import notification.ImageContent;

public final class zzdgn implements ImageContent {
    public static final zzdgm zza = new zzdgm(null);

    private final CharSequence zzc;
    private final ContentImage zzd;
    private final CharSequence zzb;

    /**
     * Constructor order is title, body, image; zzb keeps the title and zzc the body, and these are
     * what getTitle and getBody return.
     */
    public zzdgn(CharSequence title, CharSequence body, ContentImage image) {
        this.zzc = body;
        this.zzd = image;
        this.zzb = title;
    }

    @Override
    public final CharSequence getBody() {
        return zzc;
    }

    @Override
    public final ContentImage getImage() {
        return zzd;
    }

    @Override
    public final CharSequence getTitle() {
        return zzb;
    }
}
