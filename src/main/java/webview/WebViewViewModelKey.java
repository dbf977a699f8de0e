package webview;

public final class WebViewViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.companion.settings.esim.webview.WebViewViewModel";
  }
}
