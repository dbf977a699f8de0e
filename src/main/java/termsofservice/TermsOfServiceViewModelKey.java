package termsofservice;

public final class TermsOfServiceViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.setup.termsofservice.TermsOfServiceViewModel";
  }
}
