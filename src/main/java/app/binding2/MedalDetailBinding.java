/*
 * Binds a ScrollView screen: a background image, a text under btn_get_medal, an
 * iv_week_medal_detail image, a RelativeLayout under rl_medal, and month, week and sport-time
 * texts. inflate creates activity_medal_detail and sends its root to bind. bind looks up seven
 * children in order and throws a NullPointerException naming the first id it can't find. The
 * scrollView field is the root itself rather than a looked-up child, so getRoot and scrollView
 * return the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class MedalDetailBinding implements ViewBinding {
    private final ScrollView rootView;

    public final ImageView backgroundImage;

    public final TextView getMedalText;

    public final ScrollView scrollView;

    public final ImageView weekMedalImage;

    public final RelativeLayout medalLayout;

    public final TextView monthText;

    public final TextView weekText;

    public final TextView sportTimeText;

    private MedalDetailBinding(ScrollView rootView, ImageView backgroundImage, TextView getMedalText,
            ScrollView scrollView, ImageView weekMedalImage, RelativeLayout medalLayout,
            TextView monthText, TextView weekText, TextView sportTimeText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.getMedalText = getMedalText;
        this.scrollView = scrollView;
        this.weekMedalImage = weekMedalImage;
        this.medalLayout = medalLayout;
        this.monthText = monthText;
        this.weekText = weekText;
        this.sportTimeText = sportTimeText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MedalDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no ViewGroup to build layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static MedalDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the code below so that inflate returns the new root, not the
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_medal_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MedalDetailBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.bg_medal_detail;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.btn_get_medal;
            // The view is typed as a TextView, so any TextView subclass under btn_get_medal is
            // accepted, a Button included. A view of an unrelated type fails with
            // ClassCastException, not the missing-view error.
            TextView getMedalText = ViewBindings.findChildViewById(rootView, id);
            if (getMedalText == null) {
                break missingId;
            }

            // The cast happens mid-sequence. If bg_medal_detail and btn_get_medal exist but the
            // root is not a ScrollView, ClassCastException is thrown before the remaining ids are
            // checked.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.iv_week_medal_detail;
            ImageView weekMedalImage = ViewBindings.findChildViewById(rootView, id);
            if (weekMedalImage == null) {
                break missingId;
            }
            id = R.id.rl_medal;
            RelativeLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalLayout == null) {
                break missingId;
            }
            id = R.id.tv_current_month;
            TextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }
            id = R.id.tv_current_week;
            TextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }
            id = R.id.tv_week_sport_time;
            TextView sportTimeText = ViewBindings.findChildViewById(rootView, id);
            if (sportTimeText == null) {
                break missingId;
            }

            // rootView and scrollView receive the same object.
            return new MedalDetailBinding((ScrollView) rootView, backgroundImage, getMedalText,
                    scrollView, weekMedalImage, medalLayout, monthText, weekText, sportTimeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
