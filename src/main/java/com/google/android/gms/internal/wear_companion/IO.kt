/*
 * Bundles a ProtoReader with a ProtoWriter as one value-compared pair.
 */
package com.google.android.gms.internal.wear_companion

data class IO(val reader: ProtoReader, val writer: ProtoWriter)
