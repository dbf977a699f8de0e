package com.torsazo.setup.notification;

/** Fully-qualified name of the view model class. */
public final class NotificationAccessViewModelNames {
  public static String viewModelClassName() {
    // Kept as a literal, so renaming or moving the view model class won't update it.
    return "com.torsazo.setup.notification.NotificationAccessViewModel";
  }
}
