package com.google.android.gms.internal.wear_companion;

/** The watch's answer to a session start (the number is the value on the wire). */
public enum StartSessionStatus {
  START_SESSION_STATUS_UNKNOWN(0),
  START_SESSION_SUCCESS(1),
  OTHER_SESSION_IN_PROGRESS(2),
  INVALID_ARGUMENTS_PASSED(3),
  COULD_NOT_BIND_TO_WATCH_FACE(4),
  HEADLESS_WATCH_FACE_NOT_AVAILABLE(5);

  private final int number;

  StartSessionStatus(int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }

  /** An unknown number reads as START_SESSION_STATUS_UNKNOWN. */
  public static StartSessionStatus forNumber(int number) {
    for (StartSessionStatus value : values()) {
      if (value.number == number) {
        return value;
      }
    }
    return START_SESSION_STATUS_UNKNOWN;
  }
}
