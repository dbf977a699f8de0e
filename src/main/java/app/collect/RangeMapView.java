package app.collect;

import com.google.common.collect.Range;

import java.util.Map;

/** Provides a map view keyed by ranges. */
public interface RangeMapView<K extends Comparable, V> {
  /**
   * Keys are Guava Range objects, not plain values of K.
   */
  Map<Range<K>, V> asMapOfRanges();
}
