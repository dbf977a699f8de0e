/*
 * Binds a LinearLayout screen: get_info and send buttons, an EditText under lpa_confirm, result
 * and show_info texts, a start_wearable_activity button and a start_zxing button. The inflate
 * overloads create activity_esim_test and pass its root to bind. bind finds the seven children in
 * order and throws a NullPointerException naming the first missing id. bind can also be called
 * directly on a view inflated elsewhere, and getRoot returns the root for the caller to place.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

public final class EsimTestBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button getInfoButton;

    public final EditText lpaInput;

    public final TextView resultText;

    public final Button sendButton;

    public final TextView showInfoText;

    public final Button startWearableButton;

    public final Button scanButton;

    private EsimTestBinding(LinearLayout rootView, Button getInfoButton, EditText lpaInput,
            TextView resultText, Button sendButton, TextView showInfoText,
            Button startWearableButton, Button scanButton) {
        this.rootView = rootView;
        this.getInfoButton = getInfoButton;
        this.lpaInput = lpaInput;
        this.resultText = resultText;
        this.sendButton = sendButton;
        this.showInfoText = showInfoText;
        this.startWearableButton = startWearableButton;
        this.scanButton = scanButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EsimTestBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no params from a container, and
        // nothing is attached. The caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    public static EsimTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false, so it returns the inflated root rather than the parent,
        // which is what bind needs. The parent, when given, still supplies layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_esim_test, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EsimTestBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The seven lookups run in the constructor's parameter order. The first null sends control
        // past the return with id naming that view.
        missingId: {
            id = R.id.get_info;
            Button getInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (getInfoButton == null) {
                break missingId;
            }
            id = R.id.lpa_confirm;
            EditText lpaInput = ViewBindings.findChildViewById(rootView, id);
            if (lpaInput == null) {
                break missingId;
            }
            id = R.id.result;
            TextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }
            id = R.id.send_lpa_data;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.show_info;
            TextView showInfoText = ViewBindings.findChildViewById(rootView, id);
            if (showInfoText == null) {
                break missingId;
            }
            id = R.id.start_wearable_activity;
            Button startWearableButton = ViewBindings.findChildViewById(rootView, id);
            if (startWearableButton == null) {
                break missingId;
            }
            id = R.id.start_zxing;
            Button scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            return new EsimTestBinding((LinearLayout) rootView, getInfoButton, lpaInput,
                    resultText, sendButton, showInfoText, startWearableButton, scanButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
