/*
 * Holds no members, and its private constructor blocks outside instantiation.
 */
package com.google.android.gms.internal.wear_companion

class ProfileUtils private constructor() {}
