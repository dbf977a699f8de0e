/*
 * Binds the system settings screen. inflate creates the layout, and bind looks up its seven views
 * in one loop over an id array, then casts them into the typed fields of an instance rooted at a
 * ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torsazo.companion.settings.R;

/** View binding of layout/system.xml. */
public final class SystemBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView exportButton;
    @NonNull
    public final TextView developerToolsButton;
    @NonNull
    public final TextView aboutButton;
    @NonNull
    public final View screenshotDivider;
    @NonNull
    public final TextView screenshotButton;
    @NonNull
    public final View phoneSwitchingDivider;
    @NonNull
    public final TextView phoneSwitchingRow;

    /**
     * Private; bind passes the views in the same order as its id array.
     */
    private SystemBinding(ScrollView rootView, TextView exportButton, TextView developerToolsButton,
            TextView aboutButton, View screenshotDivider, TextView screenshotButton,
            View phoneSwitchingDivider, TextView phoneSwitchingRow) {
        this.rootView = rootView;
        this.exportButton = exportButton;
        this.developerToolsButton = developerToolsButton;
        this.aboutButton = aboutButton;
        this.screenshotDivider = screenshotDivider;
        this.screenshotButton = screenshotButton;
        this.phoneSwitchingDivider = phoneSwitchingDivider;
        this.phoneSwitchingRow = phoneSwitchingRow;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so there are no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params; attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static SystemBinding bind(@NonNull View rootView) {
        // Each id's position is its index into views below: indices 3 and 5 are the dividers, kept
        // as View, and the rest are cast to TextView. Adding, removing or reordering an id means
        // changing the constructor call to match; otherwise views land in the wrong fields or fail
        // their casts.
        int[] ids = {R.id.export_button, R.id.developer_tools_button, R.id.about_button,
                R.id.screenshot_divider, R.id.screenshot_button, R.id.phone_switching_divider,
                R.id.phone_switching_row};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException if the root is not a ScrollView or if a view at any index
        // other than 3 or 5 is not a TextView.
        return new SystemBinding((ScrollView) rootView, (TextView) views[0], (TextView) views[1],
                (TextView) views[2], views[3], (TextView) views[4], views[5], (TextView) views[6]);
    }
}
