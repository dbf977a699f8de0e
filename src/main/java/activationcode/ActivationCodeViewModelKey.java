package activationcode;

public final class ActivationCodeViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.companion.settings.esim.activationcode.ActivationCodeViewModel";
  }
}
