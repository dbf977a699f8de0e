/*
 * Declares an empty class whose private constructor prevents outside instantiation.
 */
package com.google.android.gms.internal.wear_companion

class MediaControlsUtil private constructor()
