package com.torsazo.setup.assistant;

public final class AssistantViewModelKeyProvider implements qs.a_2 {
  public static String provideViewModelKey() {
    // Keeps no state; returns the same fixed key on every call.
    return rr.b_2.c(AssistantViewModelKey.getViewModelKey());
  }
}
