/*
 * Binds a ScrollView root to an issues screen: a title text, two how-to texts and an open_offline
 * button. bind searches the children by id one by one. A single missing view ends the search with
 * a NullPointerException naming that id. The esim_issues id is also looked up by EsimGuideBinding,
 * but each bind searches only below the root it is given, so the view found depends on the tree
 * passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class EsimIssuesBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView howToOpenText;

    public final TextView howToOpen2Text;

    public final Button openOfflineButton;

    public final TextView issuesTitleText;

    private EsimIssuesBinding(ScrollView rootView, TextView issuesTitleText, TextView howToOpenText,
            TextView howToOpen2Text, Button openOfflineButton) {
        this.rootView = rootView;
        this.issuesTitleText = issuesTitleText;
        this.howToOpenText = howToOpenText;
        this.howToOpen2Text = howToOpen2Text;
        this.openOfflineButton = openOfflineButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static EsimIssuesBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The title is looked up first, so a tree missing every view reports esim_issues.
        missingId: {
            id = R.id.esim_issues;
            TextView issuesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (issuesTitleText == null) {
                break missingId;
            }
            id = R.id.how_to_open;
            TextView howToOpenText = ViewBindings.findChildViewById(rootView, id);
            if (howToOpenText == null) {
                break missingId;
            }
            id = R.id.how_to_open2;
            TextView howToOpen2Text = ViewBindings.findChildViewById(rootView, id);
            if (howToOpen2Text == null) {
                break missingId;
            }
            id = R.id.open_offline;
            Button openOfflineButton = ViewBindings.findChildViewById(rootView, id);
            if (openOfflineButton == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which starts with the title text
            // even though the field declarations list it last.
            return new EsimIssuesBinding((ScrollView) rootView, issuesTitleText, howToOpenText,
                    howToOpen2Text, openOfflineButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
