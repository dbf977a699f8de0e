/*
 * Declares the single injection entry point that BaseHiltPreferenceFragment casts its component
 * to.
 */
package app.injection;

import com.torsazo.companion.settings.display.DisplayFragment;

public interface DisplayFragmentInjector {
  void injectDisplayFragment(DisplayFragment fragment);
}
