package app.collect;

import java.util.Iterator;

/** An {@link Iterator} that forwards all its method calls to another iterator. */
public abstract class ForwardingIterator<T> extends ForwardingObject implements Iterator<T> {

  /** Constructor for use by subclasses. */
  protected ForwardingIterator() {}

  /**
   * Looked up on every hasNext and next, so it must return the same iterator each time. remove is
   * not forwarded, and Iterator's default throws.
   */
  protected abstract Iterator<T> delegateIterator();

  @Override
  public boolean hasNext() {
    return delegateIterator().hasNext();
  }

  @Override
  public T next() {
    return delegateIterator().next();
  }
}
