/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzdhc {
}
