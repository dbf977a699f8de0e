/*
 * Declares zzfww, an empty public class whose private constructor blocks outside instantiation.
 */
package com.google.android.gms.internal.wear_companion

public class zzfww private constructor()
