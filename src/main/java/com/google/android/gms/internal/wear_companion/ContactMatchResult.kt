/*
 * Has no members, and its private constructor blocks creation from outside.
 */
package com.google.android.gms.internal.wear_companion

public class ContactMatchResult private constructor()
