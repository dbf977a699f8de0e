/*
 * Checks the health card arrangement two ways: the management adapter editing a shown list and a
 * hidden list in place, and the home view model reading the saved arrangement when refreshed. The
 * adapter works on the very lists the test created, so the asserts read them directly through
 * CardManagementActivity.keys, whose output is comma-joined. The second test injects a config from
 * HealthConfigModule before the first read, then saves a new arrangement and refreshes.
 */
package com.torsazo.companion.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torsazo.companion.health.viewholder.HealthCardItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardManagementTest {
  @Test
  public void hidingShowingAndDraggingCardsKeepTheShownOrder() {
    List<HealthCardItem> shown = new ArrayList<>(Arrays.asList(
        new HealthCardItem("CARD_HEALTH_CONNECT", true), new HealthCardItem("CARD_MCU_ACTIVITY", true)));
    List<HealthCardItem> hidden = new ArrayList<>(Arrays.asList(new HealthCardItem("CARD_TEMPERATION", false)));
    // The adapter edits these same list objects, which is why the asserts below read shown and
    // hidden rather than the adapter.
    CardManagementAdapter adapter = new CardManagementAdapter(null, null, shown, hidden);

    // A drag onto the hidden section is refused; one among the shown cards swaps them.
    assertFalse(adapter.move(0, 2));
    assertTrue(adapter.move(0, 1));
    // Hiding the first shown card puts it first among the hidden; showing one appends it.
    adapter.toggle(0);
    // Traced: the swap gives shown [MCU_ACTIVITY, HEALTH_CONNECT], then toggle(0) leaves shown
    // [HEALTH_CONNECT] and hidden [MCU_ACTIVITY, TEMPERATION], so position 2 here is TEMPERATION,
    // which ends up last among the shown.
    adapter.toggle(2);

    assertEquals("CARD_HEALTH_CONNECT,CARD_TEMPERATION", CardManagementActivity.keys(shown));
    assertEquals("CARD_MCU_ACTIVITY", CardManagementActivity.keys(hidden));
    // Each card's primary flag follows the section it was moved into.
    assertTrue(shown.get(1).primary);
    assertFalse(hidden.get(0).primary);
  }

  @Test
  public void homeGridRefreshShowsTheSavedArrangement() {
    Application app = RuntimeEnvironment.getApplication();
    MainViewModel model = MainViewModelFactory.create(app);
    // The config is injected before the first read; with nothing saved yet the cards come out as
    // HEALTH_CONNECT then MCU_ACTIVITY.
    MainViewModelInjector.injectConfigValue(model, HealthConfigProvider.provide(new HealthConfigModule(), app));
    assertEquals(Arrays.asList("CARD_HEALTH_CONNECT", "CARD_MCU_ACTIVITY"), new ArrayList<>(model.getCards().getValue().keySet()));

    // Shown keys come first and hidden keys second, each comma-joined in the same form keys
    // produces.
    HealthConfigModule.saveCards(app, "CARD_TEMPERATION,CARD_HEALTH_CONNECT", "CARD_MCU_ACTIVITY");
    // After the refresh the map's key order follows the saved string, which is why the next assert
    // compares ordered lists.
    model.requestRefresh(true);

    assertEquals(Arrays.asList("CARD_TEMPERATION", "CARD_HEALTH_CONNECT"), new ArrayList<>(model.getCards().getValue().keySet()));
    // The Health Connect card takes the grid's two spans, the others one.
    assertEquals(2, model.getCards().getValue().get("CARD_HEALTH_CONNECT").getSpanCost());
    assertEquals(1, model.getCards().getValue().get("CARD_TEMPERATION").getSpanCost());
    assertTrue(model.getRefreshSucceeded().getValue());
  }
}
