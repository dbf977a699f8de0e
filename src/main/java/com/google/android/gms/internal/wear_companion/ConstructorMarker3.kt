/*
 * A private class with only a private constructor, so no code outside it can create one.
 */
package com.google.android.gms.internal.wear_companion

private class ConstructorMarker3 {

    private constructor()
}
