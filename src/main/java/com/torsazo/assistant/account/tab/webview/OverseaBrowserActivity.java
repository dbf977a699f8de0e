/*
 * A BasicBrowserActivity whose page address comes from the "browser_url" extra. That extra is set
 * by start.
 */
package com.torsazo.assistant.account.tab.webview;

import android.content.Context;
import android.content.Intent;

import com.torsazo.companion.sleep.music.ui.browser.BasicBrowserActivity;

/**
 * Shows the web page of the "browser_url" extra; it answers the action
 * com.torsazo.action.OPEN_BROWSER_OVERSEA.
 */
public class OverseaBrowserActivity extends BasicBrowserActivity {

    private static final String EXTRA_URL = "browser_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, OverseaBrowserActivity.class).putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK makes
        // startActivity throw, so the flag is added in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getUrl() {
        // Returns null when the activity was started without the extra.
        return getIntent().getStringExtra(EXTRA_URL);
    }
}
