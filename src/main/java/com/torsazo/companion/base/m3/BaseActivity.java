package com.torsazo.companion.base.m3;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens. A subclass that names its layout in {@link #getLayoutId()} gets it
 * below a toolbar that serves as the action bar, with an up arrow that leaves the screen like
 * back; a subclass that returns 0 sets its content itself. The activity's theme has no window
 * action bar.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private FrameLayout contentView;

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = new FrameLayout(this);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        getLayoutInflater().inflate(layoutId, contentView, true);
        setContentView(root);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar above the layout of {@link #getLayoutId()}; null when that is 0.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The container that holds the layout of {@link #getLayoutId()} as its only child; null when
     * that is 0.
     */
    public ViewGroup getContentView() {
        return contentView;
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
