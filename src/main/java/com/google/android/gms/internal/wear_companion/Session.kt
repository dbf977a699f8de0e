package com.google.android.gms.internal.wear_companion

/**
 * A session state: either the metadata of an established session or an ended session
 */
public sealed class Session
