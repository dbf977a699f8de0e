/*
 * Counts events over a sliding time window split into 60 equal buckets kept in a ring. record adds
 * to the current bucket and, once a time passes that bucket's end, moves to the next slot and
 * resets it. sumRecent adds up buckets ending inside the window that ends with the given time's
 * bucket.
 */
package com.google.android.gms.internal.wear_companion;

public final class SlidingWindowCounter implements Level {
    private int currentBucket;
    private final long windowMillis;
    private final long bucketMillis;
    // Ring of 60 buckets that together cover the window.
    private final Bucket[] buckets;

    public SlidingWindowCounter(long windowMinutes) {
        // Example: 60 minutes gives a window of 3,600,000 ms and buckets of 60,000 ms.
        this.windowMillis = windowMinutes * 60000L;
        this.bucketMillis = this.windowMillis / 60L;
        this.buckets = new Bucket[60];
    }

    public static final long windowEnd(SlidingWindowCounter counter, long time) {
        return counter.alignToWindow(time);
    }

    // Last millisecond of the bucket that contains the given time.
    private final long alignToWindow(long time) {
        // With 60,000 ms buckets, time 125,000 gives 120,000 + 60,000 - 1, which is 179,999.
        return time / bucketMillis * bucketMillis + bucketMillis + -1L;
    }

    @Override
    public final long sumRecent(long time) {
        // Example: 60-minute window, time 3,600,000, aligned end 3,659,999, so windowStart is
        // 59,999.
        long windowStart = alignToWindow(time) - windowMillis;
        long sum = 0;
        int index = currentBucket;

        for (int i = 0; i < 60; i++) {
            Bucket bucket = buckets[index];
            if (bucket != null && bucket.getEnd() > 1L + windowStart) {
                sum += bucket.getCount();
                if (index == 0) {
                    index = 60;
                }
                index--;
            }
        }
        return sum;
    }

    @Override
    public final void record(long time, long count) {
        int index = currentBucket;
        BucketForLevel androidx;
        androidx = new BucketForLevel(this, time);
        Bucket bucket = (Bucket) ArrayCacheUtil.getOrCreate(buckets, index, androidx);

        // Passing the current bucket's end moves to the next slot, wrapping 59 to 0, and reuses
        // whatever bucket is there after zeroing it. This drops the oldest slot's count.
        if (time > bucket.getEnd()) {
            int next = currentBucket + 1;
            currentBucket = next;
            if (next == 60) {
                next = 0;
                currentBucket = 0;
            }

            bucket = (Bucket) ArrayCacheUtil.getOrCreate(
                    buckets,
                    next,
                    NewBucketFunction.INSTANCE
            );

            bucket.setCount(0L);
            bucket.setEnd(alignToWindow(time));
        }

        bucket.setCount(bucket.getCount() + count);
    }
}
