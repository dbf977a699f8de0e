package com.google.android.gms.internal.wear_companion

/**
 * Result of a call returned to the requester
 */
public sealed class Result2
