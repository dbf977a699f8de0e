package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.R;

import java.time.Duration;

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
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    ActivityController<SleepingActivity> controller = Robolectric.buildActivity(SleepingActivity.class).setup();
    SleepingActivity activity = controller.get();
    View root = activity.findViewById(R.id.sleeping_root);
    // The finger goes down on the screen's middle and lifts through the window, as on the phone.
    View window = root.getRootView();
    int[] at = new int[2];
    root.getLocationInWindow(at);
    float x = at[0] + root.getWidth() / 2f, y = at[1] + root.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    assertFalse(activity.isFinishing());
    down = SystemClock.uptimeMillis();
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
    assertTrue(activity.isFinishing());
  }
}
