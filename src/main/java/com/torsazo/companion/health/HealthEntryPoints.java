package com.torsazo.companion.health;

/**
 * Members-injection entry points of the health screens, implemented by the app's activity and
 * fragment components (AppComponent's ActivityCImpl and FragmentCImpl) and reached by casting
 * generatedComponent().
 */
public interface HealthEntryPoints {
    interface Activities {
        void injectCareHealthActivity(CareHealthActivity activity);

        void injectMedalCenterActivity(MedalCenterActivity activity);

        void injectCardManagementActivity(CardManagementActivity activity);
    }

    interface Fragments {
        void injectAdsHealthFragment(AdsHealthFragment fragment);

        void injectHealthCardsFragment(HealthCardsFragment healthCardsFragment);

        void injectHealthPageFragment(HealthPageFragment healthPageFragment);
    }
}
