package app.collect;

import java.util.Iterator;

/** An iterator that does not support {@link #remove}. */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
  /** Constructor for use by subclasses. */
  protected UnmodifiableIterator() {}

  /**
   * Guaranteed to throw an exception and leave the underlying data unmodified.
   *
   * @throws UnsupportedOperationException always
   * @deprecated Unsupported operation.
   */
  @Deprecated
  @Override
  public final void remove() {
    // Final, so no subclass can re-enable removal; every call throws.
    throw new UnsupportedOperationException();
  }
}
