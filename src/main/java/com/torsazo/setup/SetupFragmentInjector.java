package com.torsazo.setup;

import com.torsazo.setup.custom.SetupFragment;

import setup.SetupNavigator;

/** Injects the members of the setup screens built on {@link SetupFragment}. */
public final class SetupFragmentInjector {
  private SetupFragmentInjector() {
  }

  public static void injectSetupFlowController(SetupFragment fragment, SetupNavigator setupNavigator) {
    fragment.setupNavigator = setupNavigator;
  }

  /** Implemented by the fragment component; SetupFragment casts its component to this type. */
  public interface Component {
    void injectSetupFragment(SetupFragment fragment);
  }
}
