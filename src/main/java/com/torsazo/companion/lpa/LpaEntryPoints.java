package com.torsazo.companion.lpa;

/**
 * Members-injection entry points of the LPA (eSIM profile) screens, implemented by the app's
 * activity and fragment components and reached by casting generatedComponent().
 */
public interface LpaEntryPoints {
    interface Activities {
        void injectSimOpenBaseActivity(SimOpenBaseActivity activity);

        void injectJupiterEsimActivity(JupiterEsimActivity activity);
    }

    interface Fragments {
        void injectLpaFragment(LpaFragment lpaFragment);

        void injectLpaStepFragment(LpaStepFragment lpaStepFragment);
    }
}
