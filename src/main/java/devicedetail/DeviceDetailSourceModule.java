package devicedetail;

/** Module of the device server's connection, shared app-wide. */
public final class DeviceDetailSourceModule {
}
