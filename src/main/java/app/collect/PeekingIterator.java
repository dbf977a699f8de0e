package app.collect;

import java.util.Iterator;

/** An iterator with a one element look-ahead via the {@link #peek()} method. */
public interface PeekingIterator<E> extends Iterator<E> {

  /** Returns the next element in the iteration, without advancing the iteration. */
  E peek();

  /** Returns the next element in the iteration and advances the iteration. */
  @Override
  E next();
}
