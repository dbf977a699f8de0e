/*
 * Identity hash code of any object as lowercase hex, ignoring any overridden hashCode.
 */
package com.google.android.gms.internal.wear_companion

val Any.identityHash: String
    inline get() {
        return Integer.toHexString(System.identityHashCode(this))
    }
