/*
 * Runs a Robolectric test against a local account server rule, started from the JSON "{}", that
 * signs one account in, opens the consent page fully set up and clicks its switch once.
 */
package com.torsazo.companion.device;

import static org.junit.Assert.assertEquals;

import com.torsazo.assistant.account.LocalAccountServer;
import com.torsazo.companion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A consent changed on the details page reaches the signed-in account, as the dialog's answer does. */
@RunWith(RobolectricTestRunner.class)
public class PiiAlterActivityTest {
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void switchingTheConsentOnSendsItToTheAccount() throws Exception {
    server.signIn("alice");
    PiiAlterActivity page = Robolectric.buildActivity(PiiAlterActivity.class).setup().get();

    page.findViewById(R.id.pii_switch).performClick();
    // The server hands back the posted value as a string, so one click from the page's starting
    // state is expected to post "true".
    assertEquals("true", server.posted("alice", "piiPermission"));
  }
}
