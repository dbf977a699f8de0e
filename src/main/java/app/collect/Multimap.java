package app.collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** A collection that maps keys to values, where each key may be associated with multiple values. */
public interface Multimap<K, V> {

  /**
   * Takes K, while containsKey, containsEntry, remove and removeAll accept any Object.
   */
  Collection<V> get(K key);

  Set<K> keySet();

  Map<K, Collection<V>> asMap();

  int size();

  boolean isEmpty();

  boolean containsKey(Object key);

  boolean containsEntry(Object key, Object value);

  Collection<V> values();

  boolean put(K key, V value);

  boolean remove(Object key, Object value);

  Collection<V> removeAll(Object key);

  void clear();

  Collection<Map.Entry<K, V>> entries();
}
