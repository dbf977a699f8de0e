package com.google.android.gms.internal.wear_companion

/** The setup states of the watches by MAC address, as held by a [DataStoreState] builder. */
class MacAddressStates(val states: MutableMap<String, String>)
