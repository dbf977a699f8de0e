package com.google.android.gms.internal.wear_companion;

/**
 * Unchecked. Unlike EapAkaRetryException, eapPayloadAuthN has no handler of its own for it, so it
 * ends the attempt with 13.
 */
public class EapAkaAuthException extends RuntimeException {

  /**
   * Constructs a new {@code EapAkaAuthException} that includes the current stack trace.
   */
  public EapAkaAuthException() {
  }

  /**
   * Constructs a new {@code EapAkaAuthException} with the current stack trace and the
   * specified detail message.
   *
   * @param detailMessage the detail message for this exception.
   */
  public EapAkaAuthException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Constructs a new {@code EapAkaAuthException} with the current stack trace and the
   * specified cause.
   *
   * @param throwable the cause of this exception.
   */
  public EapAkaAuthException(Throwable throwable) {
    super(throwable);
  }

}
