package com.google.android.gms.internal.wear_companion;

/**
 * Unchecked. eapPayloadAuthN catches it ahead of its generic handler and retries with the USIM
 * instead of reporting failure.
 */
public class EapAkaRetryException extends RuntimeException {

  /**
   * Constructs a new {@code EapAkaRetryException} that includes the current stack trace.
   */
  public EapAkaRetryException() {
  }

  /**
   * Constructs a new {@code EapAkaRetryException} with the current stack trace and the
   * specified detail message.
   *
   * @param detailMessage the detail message for this exception.
   */
  public EapAkaRetryException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * Constructs a new {@code EapAkaRetryException} with the current stack trace and the
   * specified cause.
   *
   * @param throwable the cause of this exception.
   */
  public EapAkaRetryException(Throwable throwable) {
    super(throwable);
  }

}
