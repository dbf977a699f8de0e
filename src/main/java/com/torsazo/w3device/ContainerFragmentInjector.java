/*
 * Injection entry point that the generated Hilt component offers for ContainerFragment;
 * BaseHiltFragment.inject calls it once.
 */
package com.torsazo.w3device;

public interface ContainerFragmentInjector {
    void injectContainerFragment(ContainerFragment containerFragment);
}
