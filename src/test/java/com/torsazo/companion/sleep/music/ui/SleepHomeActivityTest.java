package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepHomeActivityTest {
  @Rule
  public final LocalSleepServer server = new LocalSleepServer("{\"albums\":["
        + "{\"id\":1,\"albumName\":\"Rain\",\"albumNameUs\":\"Rain\",\"state\":1,\"musicVoList\":[{\"id\":11,\"musicName\":\"Soft rain\",\"musicNameUs\":\"Soft rain\",\"musicTime\":\"10:00\",\"orderNo\":1}]},"
        + "{\"id\":2,\"albumName\":\"Ocean\",\"albumNameUs\":\"Ocean\",\"state\":1},"
        + "{\"id\":3,\"albumName\":\"Forest\",\"albumNameUs\":\"Forest\",\"state\":1},"
        + "{\"id\":4,\"albumName\":\"Wind\",\"albumNameUs\":\"Wind\",\"state\":1}]}");

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static String rowName(RecyclerView list, int position) {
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
    assertEquals("(1)", ((TextView) activity.findViewById(R.id.musicCountText)).getText().toString());
  }
}
