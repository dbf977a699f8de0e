/*
 * Abstract base type with no members, which ValidResult extends.
 */
package com.google.android.gms.internal.wear_companion

public abstract class ValidationResult
