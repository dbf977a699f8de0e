/*
 * Declares a class that cannot be created outside itself, because its only constructor is private.
 */
package com.google.android.gms.internal.wear_companion

class DataClientUtils private constructor() {
}
