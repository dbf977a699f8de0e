package app.companion;

/** The token that keeps EnabledSetting's builder constructor to this package. */
final class EnabledSettingAccessor {
  private EnabledSettingAccessor() {
  }
}
