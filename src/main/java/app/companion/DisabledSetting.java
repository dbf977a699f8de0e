package app.companion;

import com.google.android.gms.wearable.DataMap;

/** A setting holding a "disabled" flag. */
public final class DisabledSetting {

  final DataMap data = new DataMap();

  DisabledSetting(DataMap data) {
    if (data == null) {
      return;
    }
    this.data.putAll(data);
  }

  /** Create an instance whose field values are parsed from a byte array. */
  public static DisabledSetting parseFrom(byte[] data) {
    return new DisabledSetting(DataMap.fromByteArray(data));
  }

  /** Returns whether the feature corresponding to this setting is "disabled". */
  public final boolean isDisabled() {
    return data.getBoolean("disabled", false);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof DisabledSetting)) {
      return false;
    }
    return data.equals(((DisabledSetting) other).data);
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
