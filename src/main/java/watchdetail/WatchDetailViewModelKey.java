package watchdetail;

public final class WatchDetailViewModelKey {
  public static String provide() {
    // The key of the app graph's view model map: the view model's fully qualified class name.
    return "com.torsazo.w3device.device.WatchDetailViewModel";
  }
}
