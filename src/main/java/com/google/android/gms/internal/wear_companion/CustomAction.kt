package com.google.android.gms.internal.wear_companion

import android.content.res.Resources

/**
 * Custom actions available in the media session.
 * Equality compares all five fields, including the Resources reference.
 */
internal data class CustomAction(
    val action: String,
    val name: String,
    val icon: Int,
    val applicationResources: Resources?,
    val hasShowOnWearFlag: Boolean,
)
