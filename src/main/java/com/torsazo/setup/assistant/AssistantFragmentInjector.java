/*
 * The injection entry point that AssistantFragmentBase casts its component to.
 */
package com.torsazo.setup.assistant;

public interface AssistantFragmentInjector {
  void inject(AssistantFragment fragment);
}
