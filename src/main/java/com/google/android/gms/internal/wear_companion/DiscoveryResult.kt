/*
 * Sealed parent of DiscoverySuccess and DiscoveryFailure, the two outcomes a discovery scan
 * publishes.
 */
package com.google.android.gms.internal.wear_companion

internal sealed class DiscoveryResult
