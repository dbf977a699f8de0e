/*
 * Checks that the account tab, hosted in a plain activity with nobody signed in and no local
 * account server rule, sends its sign-in button to the account home activity in login mode, and
 * that this sign-in screen then refuses to sign in. The started intent is read back from the
 * activity's shadow rather than followed, so the test builds the sign-in screen from that same
 * intent itself.
 */
package com.torsazo.assistant.account.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.torsazo.assistant.account.AccountHomeActivity;
import com.torsazo.companion.at.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountTabFragmentTest {
  @Test
  public void signedOutTabLeadsToSignInWhichNeverSignsIn() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new AccountTabFragment()).commitNow();

    host.findViewById(R.id.login_btn).performClick();
    Intent login = shadowOf(host).getNextStartedActivity();
    assertEquals(AccountHomeActivity.class.getName(), login.getComponent().getClassName());
    assertEquals("key_login", login.getStringExtra("key_type"));

    // Built from the tab's intent so the screen sees the key_login extra, as it would when started
    // for real.
    AccountHomeActivity signIn = Robolectric.buildActivity(AccountHomeActivity.class, login).setup().get();
    signIn.findViewById(R.id.login_btn).performClick();
    assertEquals(signIn.getString(R.string.account_sign_in_unavailable), ShadowToast.getTextOfLatestToast());
    // The empty token shows that the refused sign-in left the session signed out.
    assertEquals("", UserSession.getToken());
  }
}
