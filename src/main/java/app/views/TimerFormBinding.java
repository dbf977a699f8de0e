/*
 * Binds a form layout rooted in a LinearLayout and exposes eleven views, among them two EditText
 * inputs, a CheckBox and a TimerButton. inflate builds the tree from LayoutIds.timerForm and calls
 * bind. bind finds each view by id in a fixed order and throws a NullPointerException naming the
 * first one not found. Several ids are shared with ScrollFormBinding, codeInput and agreeCheckBox
 * among them, but each binding searches only under its own root.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsazo.assistant.account.ui.widget.TimerButton;

import res.LayoutIds;
import res.ViewIds;

public final class TimerFormBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;
    public final EditText phoneInput;
    public final Button sendButton;
    public final LinearLayout formLayout;
    public final LinearLayout buttonLayout;
    /**
     * Filled from ViewIds.codeInput, so the field name does not match the id it is bound to.
     */
    public final EditText passwordInput;
    public final CheckBox agreeCheckBox;
    /**
     * The cast in bind requires the view under ViewIds.countdownButton to be a TimerButton or a
     * subclass of it.
     */
    public final TimerButton countdownButton;
    public final TextView errorText;
    public final TextView infoText;
    public final View firstDivider;
    public final View secondDivider;
    /**
     * The parameter order must match the call at the end of bind. The two View parameters and the
     * two LinearLayout parameters could be swapped without a compile error.
     */
    private TimerFormBinding(LinearLayout root, EditText phoneInput, Button sendButton, LinearLayout formLayout, LinearLayout buttonLayout, EditText passwordInput, CheckBox agreeCheckBox, TimerButton countdownButton, TextView errorText, TextView infoText, View firstDivider, View secondDivider) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
        this.formLayout = formLayout;
        this.buttonLayout = buttonLayout;
        this.passwordInput = passwordInput;
        this.agreeCheckBox = agreeCheckBox;
        this.countdownButton = countdownButton;
        this.errorText = errorText;
        this.infoText = infoText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    public static TimerFormBinding bind(View rootView) {
        // Set before every lookup, so after a break it still holds the id whose view was null.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
        id = ViewIds.phoneInput;
        EditText phoneInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
            break missingId;
        }
        id = ViewIds.sendButton;
        Button sendButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
            break missingId;
        }
        id = ViewIds.formLayout;
        LinearLayout formLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (formLayout == null) {
            break missingId;
        }
        id = ViewIds.buttonLayout;
        LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (buttonLayout == null) {
            break missingId;
        }
        id = ViewIds.codeInput;
        // A view of the wrong class throws ClassCastException at the cast, before the null check.
        // For example, a plain TextView under ViewIds.codeInput fails here, not with the
        // missing-view message.
        EditText passwordInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            break missingId;
        }
        id = ViewIds.agreeCheckBox;
        CheckBox agreeCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (agreeCheckBox == null) {
            break missingId;
        }
        id = ViewIds.countdownButton;
        TimerButton countdownButton = (TimerButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (countdownButton == null) {
            break missingId;
        }
        id = ViewIds.errorText;
        TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
            break missingId;
        }
        id = ViewIds.infoText;
        TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (infoText == null) {
            break missingId;
        }
        id = ViewIds.firstDivider;
        View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstDivider == null) {
            break missingId;
        }
        id = ViewIds.secondDivider;
        View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondDivider == null) {
            break missingId;
        }
        // Reached only when all eleven lookups returned views; rootView must be a LinearLayout, or
        // this cast throws.
        return new TimerFormBinding((LinearLayout)rootView, phoneInput, sendButton, formLayout, buttonLayout, passwordInput, agreeCheckBox, countdownButton, errorText, infoText, firstDivider, secondDivider);
        }
        // getResourceName gives the "package:type/entry" name for the message, or throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TimerFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root rather than parent and uses parent only
        // for layout params, so bind receives the LinearLayout it casts.
        View root = inflater.inflate(LayoutIds.timerForm, parent, false);
        if (attachToParent) {
            // parent must be non-null here. It receives the view before bind runs, so a bind
            // failure leaves the view attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
