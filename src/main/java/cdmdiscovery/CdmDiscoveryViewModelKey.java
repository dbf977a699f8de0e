package cdmdiscovery;

public final class CdmDiscoveryViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.setup.discovery.cdm.CdmDiscoveryViewModel";
  }
}
