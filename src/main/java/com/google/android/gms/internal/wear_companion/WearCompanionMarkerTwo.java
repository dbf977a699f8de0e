/*
 * Empty final class declaring no fields, methods or behavior.
 */
package com.google.android.gms.internal.wear_companion;

public final class WearCompanionMarkerTwo {
}
