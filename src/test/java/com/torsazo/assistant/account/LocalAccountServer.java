package com.torsazo.assistant.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsazo.companion.at.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import accountserver.AccountServer;

/**
 * Runs the local account server with a data file for one test, points the app's account, push,
 * device and medal clients at it, and signs in through the sign-in stand-in as the given account.
 */
public class LocalAccountServer extends ExternalResource {
  private static final String[] URLS = {"account.api.url", "push.api.url", "device.api.url", "health.api.url"};
  private final String data;
  private AccountServer server;

  public LocalAccountServer(String data) {
    this.data = data;
  }

  @Override
  protected void before() throws Throwable {
    server = new AccountServer(0, JsonParser.parseString(data).getAsJsonObject());
    server.start();
    for (String url : URLS) {
      System.setProperty(url, server.getUrl());
    }
  }

  @Override
  protected void after() {
    server.stop();
    for (String url : URLS) {
      System.clearProperty(url);
    }
    System.clearProperty("account.name");
  }

  /** "Sign in" on the sign-in stand-in, as the account. */
  public void signIn(String account) {
    System.setProperty("account.name", account);
    AccountHomeActivity signIn = Robolectric.buildActivity(AccountHomeActivity.class).setup().get();
    signIn.findViewById(R.id.login_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What the app posted for the account, once it has arrived (waits up to 5 s). */
  public String posted(String account, String key) throws InterruptedException {
    for (int i = 0; i < 250; i++) {
      synchronized (server) {
        JsonObject posted = server.accounts.get(account);
        if (posted != null && posted.has(key)) {
          return posted.get(key).toString();
        }
      }
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return null;
  }
}
