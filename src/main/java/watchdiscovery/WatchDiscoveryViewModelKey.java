package watchdiscovery;

public final class WatchDiscoveryViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.setup.discovery.legacy.WatchDiscoveryViewModel";
  }
}
