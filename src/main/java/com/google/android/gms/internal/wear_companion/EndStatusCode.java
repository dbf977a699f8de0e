package com.google.android.gms.internal.wear_companion;

/** How an editing session ended, as the watch reports it (the number is the value on the wire). */
public enum EndStatusCode {
  END_STATUS_UNKNOWN(0),
  END_STATUS_COMMITTED(1),
  END_STATUS_ABORTED_MANUALLY(2),
  END_STATUS_ABORTED_PREEMPTED(3),
  END_STATUS_ABORTED_UNKNOWN_ERROR(4);

  private final int number;

  EndStatusCode(int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }

  /** An unknown number reads as END_STATUS_UNKNOWN. */
  public static EndStatusCode forNumber(int number) {
    for (EndStatusCode value : values()) {
      if (value.number == number) {
        return value;
      }
    }
    return END_STATUS_UNKNOWN;
  }
}
