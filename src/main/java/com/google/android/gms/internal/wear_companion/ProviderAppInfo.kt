package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable

/**
 * An app on the watch that offers complication data sources: its package, label, icon and the
 * data sources it provides.
 */
public data class ProviderAppInfo(
  public val packageName: String,
  public val name: String,
  public val icon: Drawable?,
  public val providers: List<ChannelComplicationProvider>,
)
