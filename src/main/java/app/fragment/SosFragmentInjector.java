/*
 * Injection entry point that InjectableFragment.inject casts the component to in order to inject a
 * SosFragment's dependencies.
 */
package app.fragment;

public interface SosFragmentInjector {

    void injectSosFragment(com.torsazo.companion.settings.sos.SosFragment fragment);
}
