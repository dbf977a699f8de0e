/*
 * Builds the WebView callback over an event channel and an unconfined scope, then calls its
 * JavaScript object as the carrier page would. Each call must yield exactly one flow event, in
 * call order.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface;
import esim.flow.Error;
import esim.flow.Finished;
import esim.flow.ProfileReadyWithCode;
import esim.flow.UserAbort;
import esim.provisioning.PeriodicSchedule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TS.43 carrier page's JavaScript bridge turns the page's calls into flow events. */
@RunWith(RobolectricTestRunner.class)
public class Ts43JsBridgeTest {
  /**
   * Unlimited capacity means the bridge's sends never suspend, so events queue here until
   * nextEvent takes them.
   */
  private final Channel<Object> events =
      ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

  /**
   * Blocks the test thread until an event is on the channel, then returns the oldest one.
   */
  private Object nextEvent() throws InterruptedException {
    return BuildersKt.runBlocking(
        EmptyCoroutineContext.INSTANCE, (scope, continuation) -> events.receive(continuation));
  }

  /**
   * nextEvent has no limit of its own, so this timeout ends the test if a call yields no event.
   */
  @Test(timeout = 20000)
  public void pageCallsBecomeEvents() throws InterruptedException {
    Ts43JsInterface page =
        (Ts43JsInterface)
            new Ts43JsWebViewCallbackImpl(
                    events, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()))
                .getJsObject();

    // Argument 5 must give a schedule of 300 and argument 0 must give no schedule, so the number
    // is mapped rather than passed through.
    page.finish(5);
    assertEquals(new Finished(new PeriodicSchedule(300, null)), nextEvent());
    page.finish(0);
    assertEquals(new Finished(null), nextEvent());
    page.profileAvailableWithActivationCode("LPA:1$smdp.example$CODE");
    assertEquals(new ProfileReadyWithCode("LPA:1$smdp.example$CODE"), nextEvent());
    // An empty activation code yields an error event instead of a ready profile.
    page.profileAvailableWithActivationCode("");
    assertEquals(new Error(""), nextEvent());
    page.userAbort();
    assertEquals(UserAbort.INSTANCE, nextEvent());
  }
}
