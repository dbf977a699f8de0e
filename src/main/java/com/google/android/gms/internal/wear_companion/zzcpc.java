package com.google.android.gms.internal.wear_companion;

/** A module of the SDK's components (see app.di.ComponentBuilder); none of its bindings is used. */
public final class zzcpc {
}
