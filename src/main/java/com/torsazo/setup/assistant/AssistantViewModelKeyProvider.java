/*
 * Provides the assistant view model key for injection. get() delegates to the static method, which
 * checks for null.
 */
package com.torsazo.setup.assistant;

public final class AssistantViewModelKeyProvider implements javax.inject.Provider {
  public static String provideViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AssistantViewModelKey.getViewModelKey());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }
}
