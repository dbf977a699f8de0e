package app.collect;

import java.util.NoSuchElementException;

/**
 * Skeletal implementation of the {@link java.util.Iterator} interface for sequences of type T where
 * a subsequent value can be computed from its predecessor. Its {@link #next} method returns the
 * first value provided to the constructor followed by all subsequent values computed by {@link
 * #computeNext}, until {@link #computeNext} returns null.
 */
public abstract class AbstractLinkedIterator<T> extends UnmodifiableIterator<T> {
  /**
   * Null marks the end of iteration, so null can never be returned as an element.
   */
  private T nextValue;

  /**
   * Creates a new iterator with the given first element, or, if {@code firstOrNull} is null,
   * creates a new empty iterator.
   */
  protected AbstractLinkedIterator(T firstOrNull) {
    this.nextValue = firstOrNull;
  }

  /**
   * Computes the element following the given one.
   *
   * @param previous the most recently computed element
   * @return the next element in the iteration, or {@code null} if the iteration is complete
   */
  protected abstract T computeNext(T previous);

  @Override
  public final boolean hasNext() {
    return nextValue != null;
  }

  @Override
  public final T next() {
    T t = this.nextValue;
    if (t == null) {
      throw new NoSuchElementException();
    }
    // This runs before t is returned; if computeNext throws, nextValue still holds t, so a later
    // next retries from t.
    this.nextValue = computeNext(t);
    return t;
  }
}
