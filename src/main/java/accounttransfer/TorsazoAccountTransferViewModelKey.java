package accounttransfer;

public final class TorsazoAccountTransferViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.setup.custom.TorsazoAccountTransferViewModel";
  }
}
