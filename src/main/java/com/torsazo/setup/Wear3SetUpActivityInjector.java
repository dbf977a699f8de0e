/*
 * The injection entry point that HiltSetUpActivity casts its component to before injecting.
 */
package com.torsazo.setup;

public interface Wear3SetUpActivityInjector {
  void inject(Wear3SetUpActivity activity);
}
