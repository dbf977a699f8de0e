/*
 * Returns, unchanged, the delegate's results for each SortedSet-specific method, including the
 * sets from headSet, subSet and tailSet.
 */
package app.collect;

import com.google.common.collect.ForwardingSet;

import java.util.Comparator;
import java.util.SortedSet;

/** A sorted set which forwards all its method calls to another sorted set. */
public abstract class ForwardingSortedSet<E> extends ForwardingSet<E>
    implements SortedSet<E> {

  /** Constructor for use by subclasses. */
  protected ForwardingSortedSet() {}

  /**
   * Set methods inherited from Guava's ForwardingSet go through that class's own delegate(), not
   * through this method.
   */
  protected abstract SortedSet<E> delegateSortedSet();

  @Override
  public Comparator<? super E> comparator() {
    return delegateSortedSet().comparator();
  }

  @Override
  public E first() {
    return delegateSortedSet().first();
  }

  @Override
  public SortedSet<E> headSet(E toElement) {
    return delegateSortedSet().headSet(toElement);
  }

  @Override
  public E last() {
    return delegateSortedSet().last();
  }

  @Override
  public SortedSet<E> subSet(E fromElement, E toElement) {
    return delegateSortedSet().subSet(fromElement, toElement);
  }

  @Override
  public SortedSet<E> tailSet(E fromElement) {
    return delegateSortedSet().tailSet(fromElement);
  }
}
