package com.google.android.gms.internal.wear_companion;

/** A message path (RPC) a feature serves. */
public abstract class PathSpec {
}
