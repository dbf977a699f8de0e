/*
 * Declares a class built only through its marker-taking constructor.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

class Constants2 {


    private constructor()

    constructor(marker: DefaultConstructorMarker?) : this()
}
