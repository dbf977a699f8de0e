/*
 * A class with a private constructor, so it cannot be instantiated.
 */
package com.google.android.gms.internal.wear_companion

public class WatchFaceUtils private constructor() {

    private companion object
}
