/*
 * Copies view ids from the generated R class into public static final int fields, so code reads
 * them from this one holder. Each field bears exactly the name of its R.id entry.
 */
package app.res.idsB;

import com.torsazo.companion.R;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class ViewIds {

    /**
     * The private constructor stops any instance from being made outside the class; callers only
     * read the static fields.
     */
    private ViewIds() {
    }

    public static final int divider = R.id.divider;
    public static final int imageLabelIcon = R.id.imageLabelIcon;
    public static final int imageTextIcon = R.id.imageTextIcon;
    public static final int imageTextLabel = R.id.imageTextLabel;
    public static final int recyclerView = R.id.recyclerView;
    public static final int seekBar = R.id.seekBar;
    public static final int seekBarValue = R.id.seekBarValue;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int switchButton = R.id.switchButton;
    public static final int switchTitle = R.id.switchTitle;
    public static final int tabBar = R.id.tabBar;
    public static final int tabBarIcon = R.id.tabBarIcon;
    public static final int tabHeader = R.id.tabHeader;
    public static final int tabLayout = R.id.tabLayout;
    public static final int topBar = R.id.topBar;
    public static final int viewPager = R.id.viewPager;
}
