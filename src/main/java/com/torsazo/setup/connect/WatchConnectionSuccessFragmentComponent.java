package com.torsazo.setup.connect;

/**
 * The Hilt base fragment casts its generated component to this type before injecting.
 */
public interface WatchConnectionSuccessFragmentComponent {
  /** Injects fields into the given fragment. */
  void inject(WatchConnectionSuccessFragment fragment);
}
