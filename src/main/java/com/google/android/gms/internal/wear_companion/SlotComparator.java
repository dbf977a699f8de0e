/*
 * Compares two WatchFace objects by promo position in ascending order; non-WatchFace arguments
 * throw ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SlotComparator implements Comparator {
    final int defaultValue;

    public SlotComparator(int i) {
        this.defaultValue = i;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        Integer position;
        WatchFace watchFace = (WatchFace) t1;
        // A promo position of -1 means unset and sorts at the default value.
        position = watchFace.getPromoPosition() == -1 ? Integer.valueOf(this.defaultValue) : Integer.valueOf(watchFace.getPromoPosition());
        WatchFace watchFace2 = (WatchFace) t2;
        // With a default of 5, faces at -1 and 3 compare as 5 against 3, so the unset face sorts
        // after.
        return ComparisonsKt.compareValues(position, watchFace2.getPromoPosition() == -1 ? Integer.valueOf(this.defaultValue) : Integer.valueOf(watchFace2.getPromoPosition()));
    }
}
