/*
 * Creates an empty Bucket ending at SlidingWindowCounter.windowEnd(level, createTime), ignoring
 * its Int argument.
 */
package com.google.android.gms.internal.wear_companion

internal class BucketForLevel(
    private val level: SlidingWindowCounter,
    private val createTime: Long,
) : (Int) -> Bucket {
    override fun invoke(_count: Int): Bucket {
        return Bucket(
            end = SlidingWindowCounter.windowEnd(level, createTime),
            count = 0,
        )
    }
}
