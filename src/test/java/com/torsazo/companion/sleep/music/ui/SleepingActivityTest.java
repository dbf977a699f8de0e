package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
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
  public void holdingTheScreenThreeSecondsEndsTheSession() {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    ActivityController<SleepingActivity> controller = Robolectric.buildActivity(SleepingActivity.class).setup();
    SleepingActivity activity = controller.get();
    View root = activity.findViewById(R.id.sleeping_root);
    long down = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
    assertTrue(activity.isFinishing());
  }
}
