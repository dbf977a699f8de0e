package app.setup;

/**
 * Options of {@link SetupEngineFactory#createWatchEmulatorSetupEngine(WatchEmulatorOptions)}: the
 * emulator to connect to, by its device name (its host) and device id (may be null).
 */
public final class WatchEmulatorOptions {
  private final String deviceName;
  private final String deviceId;

  public WatchEmulatorOptions(String deviceName, String deviceId) {
    this.deviceName = deviceName;
    this.deviceId = deviceId;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getDeviceId() {
    return deviceId;
  }
}
