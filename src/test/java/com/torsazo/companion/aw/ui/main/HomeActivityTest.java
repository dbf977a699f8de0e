package com.torsazo.companion.aw.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.fragment.NavHostFragment;

import com.torsazo.companion.at.R;
import com.torsazo.companion.sos.base.App;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
  @Test
  public void firstStartShowsTheWelcomePageWhichStoresTheCountry() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof App);
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

    NavHostFragment host = (NavHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    assertEquals(R.id.startEntryFrg, host.getNavController().getCurrentDestination().getId());
    assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof StartEntryFragment);
    assertEquals(Locale.getDefault().getDisplayCountry(Locale.ENGLISH), UserPreferences.getCountry());
  }
}
