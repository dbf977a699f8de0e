/*
 * Binds a ScrollView root to a guide screen's views: three texts, an issues text, a logo image and
 * a function button. bind looks up the six children in the order of the constructor's parameters.
 * It stops at the first missing one and throws a NullPointerException with that id's resource
 * name. The public fields are declared in a different order from the lookups, but each is assigned
 * from its matching constructor parameter, so field order has no effect.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class EsimGuideBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView firstText;

    public final Button functionButton;

    public final TextView issuesText;

    public final ImageView logoImage;

    public final TextView secondText;

    public final TextView thirdText;

    private EsimGuideBinding(ScrollView rootView, TextView firstText, TextView issuesText,
            ImageView logoImage, TextView secondText, TextView thirdText, Button functionButton) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.issuesText = issuesText;
        this.logoImage = logoImage;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.functionButton = functionButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static EsimGuideBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookup order decides which id the error names when several are missing. If both
        // esim_logo and function_btn are absent, only esim_logo is reported, because the block is
        // left at the first null.
        missingId: {
            id = R.id.esim_first;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.esim_issues;
            TextView issuesText = ViewBindings.findChildViewById(rootView, id);
            if (issuesText == null) {
                break missingId;
            }
            id = R.id.esim_logo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.esim_second;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.esim_third;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = R.id.function_btn;
            Button functionButton = ViewBindings.findChildViewById(rootView, id);
            if (functionButton == null) {
                break missingId;
            }

            // The constructor takes functionButton last, unlike the field declarations, so
            // arguments must follow the parameter list.
            return new EsimGuideBinding((ScrollView) rootView, firstText, issuesText, logoImage,
                    secondText, thirdText, functionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
