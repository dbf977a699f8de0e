/*
 * Orders FileLicense objects by file name, ascending; Kotlin's compareValues puts a null name
 * first.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((FileLicense) t1).getFileName(), ((FileLicense) t2).getFileName());
    }
}
