/*
 * Robolectric tests of the sleep music home screen, run against a LocalSleepServer rule that
 * serves four albums: Rain, Ocean, Forest and Wind, with Ocean's state of 4 set apart from the
 * others' 1. The tests cover the home list, the all-albums page and an album page, and a trial
 * play of Ocean whose SleepService stops itself after 30 s. They also cover stopping music from
 * SleepingActivity while it is bound to the playing service, and favourite toggling on an album
 * opened from the collection page. await polls a condition while idling the main looper, and
 * rowName lays a list out so its rows exist before one is read.
 */
package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.service.SleepService;
import com.torsazo.companion.sleep.music.ui.view.MusicOverlay;
import com.torsazo.companion.sleep.music.utils.SleepServiceController;
import com.torsazo.companion.sleep.music.utils.SleepServiceListener;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SleepHomeActivityTest {
  /**
   * Catalogue JSON: Rain has one track with a 10:00 time, Ocean has two tracks of which only Waves
   * has a URL, and Forest and Wind have no tracks. Tests that play audio register media info for
   * their URL with ShadowMediaPlayer.
   */
  @Rule
  public final LocalSleepServer server = new LocalSleepServer("{\"albums\":["
        + "{\"id\":1,\"albumName\":\"Rain\",\"albumNameUs\":\"Rain\",\"state\":1,\"musicVoList\":[{\"id\":11,\"musicName\":\"Soft rain\",\"musicNameUs\":\"Soft rain\",\"musicTime\":\"10:00\",\"musicUrl\":\"http://127.0.0.1/rain.mp3\",\"orderNo\":1}]},"
        + "{\"id\":2,\"albumName\":\"Ocean\",\"albumNameUs\":\"Ocean\",\"state\":4,\"musicVoList\":["
        + "{\"id\":21,\"musicName\":\"Waves\",\"musicUrl\":\"http://127.0.0.1/waves.mp3\",\"orderNo\":1},{\"id\":22,\"musicName\":\"Tide\",\"orderNo\":2}]},"
        + "{\"id\":3,\"albumName\":\"Forest\",\"albumNameUs\":\"Forest\",\"state\":1},"
        + "{\"id\":4,\"albumName\":\"Wind\",\"albumNameUs\":\"Wind\",\"state\":1}]}");

  /**
   * Up to 100 rounds of a 50 ms sleep followed by a main-looper idle, about 5 s at most. It
   * returns without failing on timeout, so the assertions that follow are what catch a condition
   * never met.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static String rowName(RecyclerView list, int position) {
    // Until it is laid out the list has no child views, so findViewByPosition would return null.
    // Measuring it and laying it out at 1080 by 4000 px creates the rows that fit.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.album_name))
        .getText().toString();
  }

  @Test
  public void homeShowsThreeAlbumsThenTheListAndAnAlbumsTracks() throws Exception {
    SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class).setup().get();
    await(() -> activity.findViewById(R.id.collect_list) != null
        && ((RecyclerView) activity.findViewById(R.id.collect_list)).getAdapter().getItemCount() > 0);

    // Four albums: three rows and a "more" row, and the link to all albums.
    RecyclerView home = activity.findViewById(R.id.collect_list);
    assertEquals(4, home.getAdapter().getItemCount());
    assertEquals("Rain", rowName(home, 0));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.more_collect).getVisibility());

    // more_music opens the page that lists every album. The await below expects all four catalogue
    // albums, with Wind at position 3.
    activity.findViewById(R.id.more_music).performClick();
    await(() -> activity.findViewById(R.id.album_list) != null
        && ((RecyclerView) activity.findViewById(R.id.album_list)).getAdapter().getItemCount() == 4);
    RecyclerView all = activity.findViewById(R.id.album_list);
    assertEquals("Wind", rowName(all, 3));

    all.getLayoutManager().findViewByPosition(0).performClick();
    await(() -> activity.findViewById(R.id.musicRecycler) != null
        && ((RecyclerView) activity.findViewById(R.id.musicRecycler)).getAdapter().getItemCount() > 0);
    assertNotNull(activity.findViewById(R.id.musicRecycler));
    assertEquals("Rain", ((TextView) activity.findViewById(R.id.albumName)).getText().toString());
    // Rain's catalogue entry has one track, so its count reads "(1)".
    assertEquals("(1)", ((TextView) activity.findViewById(R.id.musicCountText)).getText().toString());
  }

  @Test
  public void anUnpaidAlbumPlaysItsFirstTrackForThirtySecondsOnly() throws Exception {
    // Gives the Waves URL a 600,000 ms (10-minute) duration so the shadow player can prepare and
    // play it. Play can then end only through the 30 s limit, not because the track runs out.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/waves.mp3"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
    SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class).setup().get();
    await(() -> activity.findViewById(R.id.collect_list) != null
        && ((RecyclerView) activity.findViewById(R.id.collect_list)).getAdapter().getItemCount() > 0);
    RecyclerView home = activity.findViewById(R.id.collect_list);
    assertEquals("Ocean", rowName(home, 1));
    // The SDK's eSIM startup listener has started the profile handling service.
    shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    // The started-service list was cleared just before this click, so the next service recorded is
    // the one the play button starts.
    home.getLayoutManager().findViewByPosition(1).findViewById(R.id.album_play).performClick();
    // Robolectric records started services without running them, so the test waits for the record
    // and then builds SleepService from that intent itself.
    await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

    Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    ServiceController<SleepService> service = Robolectric.buildService(SleepService.class, play).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    SleepService.SleepBinder player = (SleepService.SleepBinder) service.get().onBind(play);
    // Only Waves is in the play list, although Ocean lists two tracks.
    assertEquals(1, player.getPlayInfo().getMusicList().size());
    assertTrue(player.getPlayer().isPlaying());

    // The purchase check stays: the try ends after 30 s and the service stops.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
    // The idleFor call above moved the paused looper's clock 30 s ahead and ran every task due by
    // then, without waiting in real time.
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void stopEndsTheMusicOfAServiceThatTheSleepScreenIsBoundTo() throws Exception {
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/rain.mp3"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
    Application app = RuntimeEnvironment.getApplication();
    SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class).setup().get();
    await(() -> activity.findViewById(R.id.collect_list) != null
        && ((RecyclerView) activity.findViewById(R.id.collect_list)).getAdapter().getItemCount() > 0);
    RecyclerView home = activity.findViewById(R.id.collect_list);
    assertEquals("Rain", rowName(home, 0));
    shadowOf(app).clearStartedServices();
    home.getLayoutManager().findViewByPosition(0).findViewById(R.id.album_play).performClick();
    await(() -> shadowOf(app).peekNextStartedService() != null);
    Intent play = shadowOf(app).getNextStartedService();
    ServiceController<SleepService> service = Robolectric.buildService(SleepService.class, play).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    SleepService.SleepBinder player = (SleepService.SleepBinder) service.get().onBind(play);
    assertTrue(player.getPlayer().isPlaying());

    // The service runs, so the sleep screen binds to it.
    ComponentName component = new ComponentName(app, SleepService.class);
    // Listing SleepService as running in ActivityManager, and mapping its component to this
    // binder, lets SleepingActivity find the service and bind to the same player the test holds.
    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
    running.service = component;
    shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    shadowOf(app).setComponentNameAndServiceForBindService(component, player);
    // Counted so that the check below expects exactly one more binding, the one SleepingActivity
    // makes.
    int bindings = shadowOf(app).getBoundServiceConnections().size();
    SleepingActivity sleeping = Robolectric.buildActivity(SleepingActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(bindings + 1, shadowOf(app).getBoundServiceConnections().size());
    // A one-element array, because the anonymous listener can only change the contents of a
    // captured final variable.
    boolean[] heard = {false};
    SleepServiceController.getInstance().addListener(sleeping, new SleepServiceListener() {
      @Override
      public void onServiceStopped() {
        heard[0] = true;
      }
    });

    // Its play button stops the music; as the system does, the stopped service ends once no
    // binding holds it.
    ((MusicOverlay) sleeping.findViewById(R.id.music_overlay)).playButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Robolectric does not end a stopped service by itself. So the test destroys the service when
    // a stop was recorded and the binding count is back to its value before SleepingActivity
    // bound. The assertions below run either way.
    if (shadowOf(app).getNextStoppedService() != null && shadowOf(app).getBoundServiceConnections().size() == bindings) {
      service.destroy();
    }
    assertTrue(heard[0]);
    assertFalse(player.getPlayer().isPlaying());
  }

  @Test
  public void theCollectionOpensAnAlbumWhoseFavouriteToggles() throws Exception {
    SleepHomeActivity activity = Robolectric.buildActivity(SleepHomeActivity.class).setup().get();
    await(() -> activity.findViewById(R.id.collect_list) != null
        && ((RecyclerView) activity.findViewById(R.id.collect_list)).getAdapter().getItemCount() > 0);
    activity.findViewById(R.id.more_collect).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The collection page lists every recommended album, under the home's list of three.
    RecyclerView[] lists = {null};
    // The list is fetched again on each poll because the collection page may appear after the
    // click. A count of 4 means every catalogue album is listed.
    await(() -> (lists[0] = lastCollectList(activity)) != null && lists[0].getAdapter().getItemCount() == 4);
    assertEquals("Wind", rowName(lists[0], 3));

    lists[0].getLayoutManager().findViewByPosition(3).performClick();
    await(() -> activity.findViewById(R.id.collectIcon) != null
        && "Wind".contentEquals(((TextView) activity.findViewById(R.id.albumName)).getText()));
    activity.findViewById(R.id.collectIcon).performClick();
    // Each click flips the favourite state, so the first click shows the add toast and the second
    // shows the remove toast.
    await(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
    activity.findViewById(R.id.collectIcon).performClick();
    await(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Returns the collect_list inside the last child of fragmentContainer. With fewer than two
   * children it returns null, so a lone page's own list is never taken for the newly opened one.
   */
  private static RecyclerView lastCollectList(SleepHomeActivity activity) {
    android.view.ViewGroup container = activity.findViewById(R.id.fragmentContainer);
    View page = container.getChildAt(container.getChildCount() - 1);
    return container.getChildCount() > 1 ? page.findViewById(R.id.collect_list) : null;
  }
}
