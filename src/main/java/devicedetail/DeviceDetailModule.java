package devicedetail;

/** Module of the device server's API, made per view model. */
public final class DeviceDetailModule {
}
