/*
 * Declares a class whose only constructor is private, so outside code cannot create an instance.
 */
package com.google.android.gms.internal.wear_companion

class EsimCacheHelper private constructor() {
}
