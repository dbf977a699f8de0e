package app.collect;

import com.google.common.collect.ForwardingCollection;

import java.util.Queue;

/** A queue which forwards all its method calls to another queue. */
public abstract class ForwardingQueue<E> extends ForwardingCollection<E> implements Queue<E> {

  /** Constructor for use by subclasses. */
  protected ForwardingQueue() {}

  /**
   * Looked up on every call; whether an empty queue throws or returns null comes entirely from the
   * delegate.
   */
  protected abstract Queue<E> delegateQueue();

  @Override
  public boolean offer(E o) {
    return delegateQueue().offer(o);
  }

  @Override
  public E poll() {
    return delegateQueue().poll();
  }

  @Override
  public E remove() {
    return delegateQueue().remove();
  }

  @Override
  public E peek() {
    return delegateQueue().peek();
  }

  @Override
  public E element() {
    return delegateQueue().element();
  }
}
