package com.torsazo.setup.connect;

/**
 * The Hilt base fragment casts its generated component to this type before injecting.
 */
public interface WatchConnectionFragmentComponent {
  /** Injects fields into the given fragment. */
  void inject(WatchConnectionFragment fragment);
}
