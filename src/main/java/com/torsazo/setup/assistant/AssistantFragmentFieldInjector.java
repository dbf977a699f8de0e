package com.torsazo.setup.assistant;

public final class AssistantFragmentFieldInjector {
  /**
   * Despite the name, this sets navigatorSupplier, a supplier of x1.i_2.
   */
  public static void setViewModelProvider(
      AssistantFragment assistantFragment, qs.a_2<x1.i_2> navigatorSupplier) {
    assistantFragment.navigatorSupplier = navigatorSupplier;
  }

  public static void setDependency(
      AssistantFragment assistantFragment, zp.b_2 setupNavigator) {
    assistantFragment.setupNavigator = setupNavigator;
  }
}
