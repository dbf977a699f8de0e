/*
 * Empty interface with no methods; it only tags the types that implement it.
 */
package com.google.android.gms.internal.wear_companion;

public interface MarkerInterface {
}
