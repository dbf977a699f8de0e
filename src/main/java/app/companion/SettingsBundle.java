package app.companion;

import com.google.android.gms.wearable.DataMap;

/** Setting data held in a {@link DataMap}. */
public final class SettingsBundle {

  final DataMap data = new DataMap();

  SettingsBundle(DataMap data) {
    this.data.putAll(data);
  }

  /** Returns a builder that constructs a {@link SettingsBundle}. */
  public static TimeZoneBuilder newBuilder() {
    return new TimeZoneBuilder(null);
  }

  /** Returns the serialized data map. */
  public final byte[] toByteArray() {
    return data.toByteArray();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SettingsBundle)) {
      return false;
    }
    return data.equals(((SettingsBundle) other).data);
  }

  @Override
  public final int hashCode() {
    return data.hashCode();
  }

  @Override
  public final String toString() {
    return data.toString();
  }
}
