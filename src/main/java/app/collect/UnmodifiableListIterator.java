package app.collect;

import java.util.ListIterator;

/** A list iterator that does not support {@link #remove}, {@link #add}, or {@link #set(Object)}. */
public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E>
    implements ListIterator<E> {
  /** Constructor for use by subclasses. */
  protected UnmodifiableListIterator() {}

  /**
   * Guaranteed to throw an exception and leave the underlying data unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void add(E e) {
    // Final like remove, so no subclass can make this iterator mutable. The navigation and index
    // methods stay abstract for subclasses to supply.
    throw new UnsupportedOperationException();
  }

  /**
   * Guaranteed to throw an exception and leave the underlying data unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void set(E e) {
    // Throws even right after next or previous has returned an element.
    throw new UnsupportedOperationException();
  }
}
