package com.google.android.gms.internal.wear_companion

/** Holds a [ConfigDescriptor]. */
class ConfigHolder(private val config: ConfigDescriptor)
