/*
 * Declares an empty final class with no members of its own.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzbwa {}
