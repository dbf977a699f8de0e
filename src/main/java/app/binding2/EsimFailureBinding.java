/*
 * Binds an inflated LinearLayout to its quit button, retry button and reason text. bind checks the
 * three children in order and builds the binding only when all of them exist. Otherwise it throws
 * a NullPointerException naming the missing id, so callers get either a complete binding or none.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class EsimFailureBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button quitButton;

    public final Button retryButton;

    public final TextView reasonText;

    private EsimFailureBinding(LinearLayout rootView, Button quitButton, Button retryButton,
            TextView reasonText) {
        this.rootView = rootView;
        this.quitButton = quitButton;
        this.retryButton = retryButton;
        this.reasonText = reasonText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EsimFailureBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A break leaves id at the lookup that failed. If only the retry button is absent, the
        // message names enable_retry, even though the quit button was found first.
        missingId: {
            id = R.id.enable_quit;
            Button quitButton = ViewBindings.findChildViewById(rootView, id);
            if (quitButton == null) {
                break missingId;
            }
            id = R.id.enable_retry;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.reason_one;
            TextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            // The cast runs last, so a root of another type throws ClassCastException instead of
            // the missing-view error.
            return new EsimFailureBinding((LinearLayout) rootView, quitButton, retryButton,
                    reasonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
