/*
 * Declares operations on a set of Guava Range values, including removal, complement and
 * restriction to a range.
 */
package app.collect;

import com.google.common.collect.Range;

import java.util.Set;

/** A set of ranges. */
public interface RangeSet<C extends Comparable> {

  boolean isEmpty();

  boolean encloses(Range<C> otherRange);

  void removeAll(RangeSet<C> other);

  RangeSet<C> complement();

  Set<Range<C>> asRanges();

  RangeSet<C> subRangeSet(Range<C> view);
}
