/*
 * Holds three ints and a creation time. Two sets of accessors read the same fields. getId reads
 * maxRetries, getRequestedBytes reads priority, getArrivedBytes reads retryCount, and getStartTime
 * reads createdAtMillis. So setArrivedBytes also changes getRetryCount. For example, new
 * TrackedRequest(7, 512) gives getId 7, getRequestedBytes 512 and getArrivedBytes 0.
 */
package com.google.android.gms.internal.wear_companion;

final class TrackedRequest {
    private final long createdAtMillis;
    private final int maxRetries;
    /**
     * The only field that can change after construction. It starts at 0 and is written by both
     * setRetryCount and setArrivedBytes.
     */
    private int retryCount;
    private final int priority;

    public TrackedRequest(int n, int n2) {
        this.maxRetries = n;
        this.priority = n2;
        // This is wall-clock time from when the object was built, in milliseconds.
        this.createdAtMillis = System.currentTimeMillis();
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getMaxRetries() {
        return this.maxRetries;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getCreatedAtMillis() {
        return this.createdAtMillis;
    }

    public final void setRetryCount(int n) {
        this.retryCount = n;
    }

    /** A push request as the proxy node tracks it: its id, the bytes the watch announced and the bytes that arrived. */
    public final int getId() {
        return this.maxRetries;
    }

    public final int getRequestedBytes() {
        return this.priority;
    }

    public final int getArrivedBytes() {
        return this.retryCount;
    }

    public final void setArrivedBytes(int n) {
        this.retryCount = n;
    }

    public final long getStartTime() {
        return this.createdAtMillis;
    }
}
