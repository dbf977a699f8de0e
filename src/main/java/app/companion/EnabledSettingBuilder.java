package app.companion;

import com.google.android.gms.wearable.DataMap;

public final class EnabledSettingBuilder {

  private final DataMap data = new DataMap();

  /** Sets whether the feature corresponding to this setting is "enabled". */
  public final EnabledSettingBuilder setEnabled(boolean enabled) {
    data.putBoolean("enabled", enabled);
    return this;
  }

  EnabledSettingBuilder(EnabledSettingAccessor tag) {
  }

  /**
   * Builds an {@link EnabledSetting}. Uses the current fields for the {@link EnabledSetting} and
   * does not reset any fields.
   */
  public final EnabledSetting build() {
    return new EnabledSetting(data);
  }

  @Override
  public final String toString() {
    return data.toString();
  }
}
