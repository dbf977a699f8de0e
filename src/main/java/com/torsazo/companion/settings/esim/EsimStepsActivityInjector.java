/*
 * Declares the injection call a component provides to fill in the eSIM steps activity.
 */
package com.torsazo.companion.settings.esim;

public interface EsimStepsActivityInjector {
  void injectEsimStepsActivity(EsimStepsActivity esimStepsActivity);
}
