/*
 * Returns a constant fully qualified class name, used as a view model key.
 */
package com.torsazo.setup.assistant;

public final class AssistantViewModelKey {
  public static String getViewModelKey() {
    return "com.torsazo.setup.assistant.AssistantViewModel";
  }
}
