/*
 * Passes getKey, getValue, setValue, equals and hashCode to the entry returned by delegateEntry,
 * which each call fetches again.
 */
package app.collect;

import java.util.Map;

/** A map entry which forwards all its method calls to another map entry. */
public abstract class ForwardingMapEntry<K, V> extends ForwardingObject implements Map.Entry<K, V> {

  /** Constructor for use by subclasses. */
  protected ForwardingMapEntry() {}

  protected abstract Map.Entry<K, V> delegateEntry();

  @Override
  public K getKey() {
    return delegateEntry().getKey();
  }

  @Override
  public V getValue() {
    return delegateEntry().getValue();
  }

  @Override
  public V setValue(V value) {
    return delegateEntry().setValue(value);
  }

  @Override
  public boolean equals(Object object) {
    return delegateEntry().equals(object);
  }

  @Override
  public int hashCode() {
    return delegateEntry().hashCode();
  }

  /**
   * Helper for subclasses that override equals: it matches any Map.Entry whose key and value both
   * equal this entry's, with Objects.equal treating two nulls as equal and ignoring the entry's
   * class.
   */
  protected boolean standardEquals(Object object) {
    if (object instanceof Map.Entry) {
      Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
      return com.google.common.base.Objects.equal(this.getKey(), that.getKey())
          && com.google.common.base.Objects.equal(this.getValue(), that.getValue());
    }
    return false;
  }
}
