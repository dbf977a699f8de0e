/*
 * Immutable finished event carrying one long timestamp, which alone drives toString, equals and
 * hashCode.
 */
package app.setup;

/** Finished event. */
public final class FinishedEvent {
  private final long timestamp;

  public FinishedEvent(long timestamp) {
    this.timestamp = timestamp;
  }

  public String toString() {
    return "Finished(timestamp=" + timestamp + ")";
  }

  public int hashCode() {
    return (int) (timestamp ^ (timestamp >>> 32));
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false, and other event classes never
    // match.
    if (!(obj instanceof FinishedEvent)) {
      return false;
    }
    FinishedEvent finished = (FinishedEvent) obj;
    return this.timestamp == finished.timestamp;
  }
}
