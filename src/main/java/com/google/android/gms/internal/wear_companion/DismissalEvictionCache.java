/*
 * LRU cache of DismissalIdWithPackage values keyed by strings and capped at 100 entries. When the
 * oldest entry is pushed out, it logs the dismissal id and package at INFO under the phone
 * dismissal tag.
 */
package com.google.android.gms.internal.wear_companion;

import android.util.Log;
import android.util.LruCache;

import java.util.Iterator;

public final class DismissalEvictionCache extends LruCache {
    DismissalEvictionCache() {
        // With LruCache's default size of one unit per entry, the cache holds at most 100 entries.
        super(100);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key,
            Object oldValue, Object newValue) {
        logEviction(evicted, (String) key,
                (DismissalIdWithPackage) oldValue, (DismissalIdWithPackage) newValue);
    }

    protected final void logEviction(boolean evicted, String key, DismissalIdWithPackage dismissalIdWithPackage, DismissalIdWithPackage dismissalIdWithPackage2) {
        // Explicit removals and replacements arrive with evicted false and are not logged; only
        // capacity evictions are.
        if (evicted && dismissalIdWithPackage != null) {
            String tag = PhLocalNotifDismissalTag.getTag();
            // Checking isLoggable first avoids building and splitting the message when INFO
            // logging is off for this tag.
            if (Log.isLoggable(tag, Log.INFO)) {
                // Split the message into chunks that fit the log line limit.
                Iterator iterator = kotlin.text.StringsKt.chunked("Evicting oldest notification with dismissal id: " + dismissalIdWithPackage.getDismissalId()
                        + "and package: " + dismissalIdWithPackage.getPackageName(), 4064 - tag.length()).iterator();
                while (iterator.hasNext()) {
                    Log.i(tag, (String) iterator.next());
                }
            }
        }
    }
}
