/*
 * Grouping key made of the package name plus whether the type is the work profile.
 */
package com.google.android.gms.internal.wear_companion

data class Key(val packageName: String, val isWork: Boolean)
