/*
 * Has no members, and its private constructor blocks outside instantiation.
 */
package com.google.android.gms.internal.wear_companion

public class ConstantsHolder private constructor()
