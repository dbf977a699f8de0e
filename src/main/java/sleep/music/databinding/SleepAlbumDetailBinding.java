/*
 * Holds the album detail page's views so screens reach them as fields instead of searching by id.
 * A caller either inflates sleep_album_detail through inflate, which can also add it to a parent,
 * or wraps a tree that is already inflated through bind. Both paths end in the private
 * constructor, which fills every field from the root, and getRoot hands that root back for
 * display.
 */
package sleep.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.torsazo.companion.R;

/**
 * Views of the album detail page (sleep_album_detail): a collapsing header with the cover, name,
 * status and favourite icon over the album's track list.
 */
public final class SleepAlbumDetailBinding implements ViewBinding {
    /**
     * The inflated layout's top view; every other field is looked up inside it.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LinearLayout headerContent;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView albumName;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final TextView collapsedTitle;
    @NonNull
    public final TextView musicCountText;
    /**
     * Typed as a plain View, so only View methods such as click listeners work on it without a
     * cast.
     */
    @NonNull
    public final View playButton;
    @NonNull
    public final RecyclerView musicRecycler;

    /**
     * Each lookup searches the whole tree by id, and an id missing from the layout leaves its
     * field null, so the layout and these fields must change together.
     */
    private SleepAlbumDetailBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        toolbar = rootView.findViewById(R.id.toolbar);
        headerContent = rootView.findViewById(R.id.headerContent);
        backgroundImage = rootView.findViewById(R.id.backgroundImage);
        coverImage = rootView.findViewById(R.id.coverImage);
        albumName = rootView.findViewById(R.id.albumName);
        subtitleText = rootView.findViewById(R.id.subtitleText);
        statusText = rootView.findViewById(R.id.statusText);
        collectIcon = rootView.findViewById(R.id.collectIcon);
        collapsedTitle = rootView.findViewById(R.id.collapsedTitle);
        musicCountText = rootView.findViewById(R.id.musicCountText);
        playButton = rootView.findViewById(R.id.playButton);
        musicRecycler = rootView.findViewById(R.id.musicRecycler);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SleepAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root that parent's layout
        // params; the optional addView then attaches it.
        View root = inflater.inflate(R.layout.sleep_album_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SleepAlbumDetailBinding bind(@NonNull View rootView) {
        // The cast needs the layout's root element to be a CoordinatorLayout; any other root view
        // fails here with a ClassCastException.
        return new SleepAlbumDetailBinding((CoordinatorLayout) rootView);
    }
}
