/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.google.android.gms.internal.wear_companion;

public final class AuditModule {
}
