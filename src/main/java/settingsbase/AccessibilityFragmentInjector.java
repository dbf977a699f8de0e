package settingsbase;

import com.torsazo.companion.settings.accessibility.AccessibilityFragment;

/** The fragment component's entry point that injects an {@link AccessibilityFragment}. */
public interface AccessibilityFragmentInjector {
    void injectAccessibilityFragment(AccessibilityFragment fragment);
}
