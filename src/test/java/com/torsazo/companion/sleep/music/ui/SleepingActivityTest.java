/*
 * Robolectric tests of how a long press on sleeping_root ends SleepingActivity's session. A 300 ms
 * tap leaves the session open, and a hold of 3.6 s finishes the activity. A hold cut short after 1
 * s, by ACTION_CANCEL or by the activity being destroyed, leaves the session open. idleFor
 * advances the paused main looper's clock, so the holds pass without real waiting. The last test
 * checks that the session is still open through SleepPrefs' start time, which must stay unchanged.
 */
package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.R;

import java.time.Duration;

import sleep.helpers.SleepPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SleepingActivityTest {
  @Test
  public void aShortPressLeavesTheSessionOpenAndAThreeSecondHoldEndsIt() {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    // RECORD_AUDIO is granted in this test only; the other two tests run without it.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    ActivityController<SleepingActivity> controller = Robolectric.buildActivity(SleepingActivity.class).setup();
    SleepingActivity activity = controller.get();
    View root = activity.findViewById(R.id.sleeping_root);
    // The finger goes down on the screen's middle and lifts through the window, as on the phone.
    View window = root.getRootView();
    // Events go to the window's root view so they take the normal dispatch path down to
    // sleeping_root. The point used is the view's centre in window coordinates: its offset in the
    // window plus half its size.
    int[] at = new int[2];
    root.getLocationInWindow(at);
    float x = at[0] + root.getWidth() / 2f, y = at[1] + root.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // A 300 ms press and release is far short of the hold. The 3.5 s that follow the release show
    // that no delayed end fires afterwards.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    assertFalse(activity.isFinishing());
    down = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // No ACTION_UP follows this press, and 3.6 s after it is past a three-second hold.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aHoldThatTheSystemCancelsLeavesTheSessionOpen() {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    SleepingActivity activity = Robolectric.buildActivity(SleepingActivity.class).setup().get();
    View root = activity.findViewById(R.id.sleeping_root);
    // These coordinates are local to root, since these events go straight to root instead of
    // through the window.
    float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // A second into the hold the system cancels the touch stream.
    new Handler(Looper.getMainLooper()).postAtTime(() -> root.dispatchTouchEvent(
        MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_CANCEL, x, y, 0)), down + 1000);
    // The cancel was queued for down + 1000, so idleFor runs it at the 1 s mark, in time order
    // with anything else due. The 4.5 s then pass well beyond the point where an unbroken hold
    // would have ended the session.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void theScreenDestroyedDuringAHoldLeavesTheSessionOpen() {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    ActivityController<SleepingActivity> controller = Robolectric.buildActivity(SleepingActivity.class).setup();
    View root = controller.get().findViewById(R.id.sleeping_root);
    float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // Read while the finger is still down, before anything can end the session, so it can be
    // compared with the value after destroy.
    long start = SleepPrefs.getInstance().getSleepStartTime();
    // A second into the hold the screen is destroyed, as a configuration change does.
    new Handler(Looper.getMainLooper()).postAtTime(() -> controller.pause().stop().destroy(), down + 1000);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
    assertEquals(start, SleepPrefs.getInstance().getSleepStartTime());
  }
}
