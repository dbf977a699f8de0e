/*
 * Drives the home shell to its health tab and checks it through view ids and started intents.
 * openHealthTab builds the home activity, presses its start button and drains the main looper so
 * the tab's posted work finishes; every test starts from it. cards lays the grid out at a fixed
 * size so the recycler creates its child views. dataSyncRequests counts launch-intent messages the
 * watch link recorded as sent from the phone, compared before and after a reconnect.
 */
package com.torsazo.companion.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.wearable.LinkWatches;
import com.google.android.gms.wearable.Wearable;
import com.torsazo.companion.R;
import com.torsazo.companion.aw.ui.main.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health tab of the home shell: its grid of cards and its medal entry. */
@RunWith(RobolectricTestRunner.class)
public class HealthHomeTest {
  private static HomeActivity openHealthTab() {
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    activity.findViewById(com.torsazo.companion.at.R.id.start_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static List<TextView> cards(RecyclerView grid) {
    // A RecyclerView creates no children until laid out; measuring with zero specs, then laying
    // out at 1080 by 4000 pixels, gives room for all four items this test expects.
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 4000);
    List<TextView> cards = new ArrayList<>();
    // The cast assumes every grid child is a TextView; any other root view would throw
    // ClassCastException.
    for (int i = 0; i < grid.getChildCount(); i++) cards.add((TextView) grid.getChildAt(i));
    return cards;
  }

  @Test
  public void theGridShowsTheCardsAndItsLastCardOpensCardManagement() {
    HomeActivity activity = openHealthTab();
    List<TextView> cards = cards(activity.findViewById(R.id.rv));

    // Four children: the cards, then the manage entry at index 3.
    assertEquals(4, cards.size());
    assertTrue(cards.get(0).getText().toString().startsWith("Health connect"));
    assertEquals(activity.getString(R.string.health_card_manage), cards.get(3).getText().toString());
    cards.get(3).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(CardManagementActivity.class.getName(), started.getComponent().getClassName());
  }

  private static long dataSyncRequests() {
    // Counts every such line recorded so far, not only this test's, which is why the test compares
    // against a count taken just before reconnecting.
    return LinkWatches.phoneSent().stream()
        .filter(line -> line.startsWith("message wear://watch1/companion/launch_intent")).count();
  }

  /** The watch connecting again while the tab is open is told to sync its health data. */
  @Test
  public void aWatchThatConnectsWhileTheTabIsOpenIsAskedToSync() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      HomeActivity activity = openHealthTab();
      // Dropping the connection first, and draining the looper, makes the enable below a change
      // from disconnected to connected.
      Wearable.getConnectionClient(activity).disableConnection("watch1");
      shadowOf(Looper.getMainLooper()).idle();
      long before = dataSyncRequests();

      Wearable.getConnectionClient(activity).enableConnection("watch1");
      shadowOf(Looper.getMainLooper()).idle();
      // More than one when earlier tests' home screens, never destroyed, still listen.
      assertTrue(dataSyncRequests() > before);
    } finally {
      // Unpairing in finally keeps watch1 from staying paired for later tests even when the
      // assertion fails.
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    }
  }

  @Test
  public void theMedalEntryOpensTheMedalCenterWhichHasNoMedalsYet() {
    HomeActivity activity = openHealthTab();
    activity.findViewById(R.id.home_medal_view).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(MedalCenterActivity.class.getName(), started.getComponent().getClassName());

    // The intent the home tab started is reused unchanged, so whatever it carries reaches the
    // medal center.
    MedalCenterActivity medals = Robolectric.buildActivity(MedalCenterActivity.class, started).setup().get();
    assertEquals(View.VISIBLE, medals.findViewById(R.id.ll_empty).getVisibility());
    assertEquals(View.GONE, medals.findViewById(R.id.rv_medal_list).getVisibility());
    medals.findViewById(R.id.back_img).performClick();
    assertTrue(medals.isFinishing());
  }
}
