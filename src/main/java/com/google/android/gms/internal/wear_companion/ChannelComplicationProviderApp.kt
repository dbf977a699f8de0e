package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.Drawable

/**
 * Basic information about an app that contains complication data sources.
 *
 * @property packageName the package name of the app
 * @property name the label of the app
 * @property icon the [Drawable] icon of the app
 * @property providers the [ChannelComplicationProvider] objects describing the data sources the
 *   app contains.
 */
public data class ChannelComplicationProviderApp(
  val packageName: String,
  val name: String,
  val icon: Drawable?,
  val providers: List<ChannelComplicationProvider>,
)
