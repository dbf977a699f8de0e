/*
 * Holds no members; its private constructor blocks instantiation from outside.
 */
package com.google.android.gms.internal.wear_companion

class BluetoothSocketUtils private constructor() {}
