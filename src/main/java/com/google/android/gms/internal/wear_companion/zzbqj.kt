/*
 * Declares a class with a private constructor and no members.
 */
package com.google.android.gms.internal.wear_companion

public class zzbqj private constructor() {}
