/*
 * Immutable aborted event keyed by one long timestamp; equals and hashCode use only that field.
 */
package app.setup;

/** Aborted event. */
public final class AbortedEvent {
  private final long timestamp;

  public AbortedEvent(long timestamp) {
    this.timestamp = timestamp;
  }

  public String toString() {
    return "Aborted(timestamp=" + timestamp + ")";
  }

  public int hashCode() {
    // XORs the high 32 bits into the low 32, so equal timestamps always give equal hashes.
    return (int) (timestamp ^ (timestamp >>> 32));
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AbortedEvent)) {
      return false;
    }
    AbortedEvent aborted = (AbortedEvent) obj;
    return this.timestamp == aborted.timestamp;
  }
}
