/*
 * Sorts ProtocolVersion objects in descending order by comparing the second argument to the first,
 * so the highest version comes first. Any argument of another type throws ClassCastException.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Comparator;

final class SortComparator implements Comparator {
    final FlowFactory owner;

    SortComparator(FlowFactory owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ProtocolVersion protocolVersion2 = (ProtocolVersion) o1;
        return ((ProtocolVersion) o2).compareTo(protocolVersion2);
    }
}
