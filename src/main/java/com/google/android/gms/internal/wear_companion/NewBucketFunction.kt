/*
 * Creates a zeroed Bucket, ignoring its Int argument.
 */
package com.google.android.gms.internal.wear_companion

internal object NewBucketFunction : (Int) -> Bucket {
    override fun invoke(_start: Int): Bucket {
        return Bucket(end = 0, count = 0)
    }
}
