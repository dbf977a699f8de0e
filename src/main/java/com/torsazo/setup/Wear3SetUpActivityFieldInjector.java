/*
 * Assigns the setup navigator to a Wear3SetUpActivity's field during member injection.
 */
package com.torsazo.setup;

public final class Wear3SetUpActivityFieldInjector {
  public static void setDependency(
      Wear3SetUpActivity wear3SetUpActivity, setup.SetupNavigator setupNavigator) {
    wear3SetUpActivity.setupNavigator = setupNavigator;
  }
}
