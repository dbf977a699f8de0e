/*
 * Holds big-text notification content that cannot be changed after construction, and returns each
 * value unchanged through the BigTextContent getters.
 */
package com.google.android.gms.internal.wear_companion;

import notification.BigTextContent;

public final class zzdgl implements BigTextContent {
    public static final zzdgk zza = new zzdgk(null);

    private final CharSequence zzb;
    private final CharSequence zzd;
    private final CharSequence zzc;

    /**
     * Arguments arrive as bigText, body, bigTitle, but the fields are not in that order:
     * getBigTitle returns the third argument and getBody the second.
     */
    public zzdgl(CharSequence bigText, CharSequence body, CharSequence bigTitle) {
        this.zzb = bigText;
        this.zzd = bigTitle;
        this.zzc = body;
    }

    @Override
    public final CharSequence getBigText() {
        return zzb;
    }

    @Override
    public final CharSequence getBigTitle() {
        return zzd;
    }

    @Override
    public final CharSequence getBody() {
        return zzc;
    }
}
