/*
 * Immutable started event holding one long timestamp; two instances are equal exactly when their
 * timestamps match.
 */
package app.setup;

/** Started event. */
public final class StartedEvent {
  private final long timestamp;

  public StartedEvent(long timestamp) {
    this.timestamp = timestamp;
  }

  public String toString() {
    return "Started(timestamp=" + timestamp + ")";
  }

  public int hashCode() {
    // XOR of the high and low halves: a timestamp of 2^32 + 1 gives 2^32, which casts to the int
    // 0.
    return (int) (timestamp ^ (timestamp >>> 32));
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof StartedEvent)) {
      return false;
    }
    StartedEvent started = (StartedEvent) obj;
    return this.timestamp == started.timestamp;
  }
}
