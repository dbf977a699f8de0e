/*
 * Wraps an inflated LinearLayout and its single finish button in a typed binding, built through
 * bind. bind throws a NullPointerException naming the id when the button is missing.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class EsimFinishBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button finishButton;

    private EsimFinishBinding(LinearLayout rootView, Button finishButton) {
        this.rootView = rootView;
        this.finishButton = finishButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EsimFinishBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // With one lookup, the error path after this block can only ever report enable_finish.
        missingId: {
            id = R.id.enable_finish;
            Button finishButton = ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            // The cast happens only after the button is found, so a wrong root type surfaces as
            // ClassCastException here.
            return new EsimFinishBinding((LinearLayout) rootView, finishButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
