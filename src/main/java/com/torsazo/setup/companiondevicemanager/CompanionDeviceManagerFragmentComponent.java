package com.torsazo.setup.companiondevicemanager;

/**
 * The Hilt base fragment casts its generated component to this type before injecting.
 */
public interface CompanionDeviceManagerFragmentComponent {
  /** Injects fields into the given fragment. */
  void inject(CompanionDeviceManagerFragment fragment);
}
