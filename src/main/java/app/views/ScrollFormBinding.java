/*
 * Binds a scrolling form whose root is a NestedScrollView, and exposes eighteen of its views as
 * final fields, including the TimerButton resendButton. inflate builds the tree from
 * LayoutIds.scrollForm, optionally adds it to parent, then calls bind. bind searches below the
 * root for each id in a fixed order and throws a NullPointerException naming the first one not
 * found. Several ids, such as ViewIds.backButton, inputField, messageText, codeInput,
 * agreeCheckBox and hintText, are also used by the other bindings; each lookup searches only under
 * this binding's root.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torsazo.assistant.account.ui.widget.TimerButton;

import res.LayoutIds;
import res.ViewIds;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as NestedScrollView so that getRoot can return it without a cast; it is the same view
     * that was given to bind.
     */
    private final NestedScrollView root;
    public final ImageButton backButton;
    public final EditText inputField;
    public final TextView titleText;
    public final CheckBox rememberCheckBox;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final Button submitButton;
    public final LinearLayout thirdRow;
    public final RelativeLayout actionRow;
    public final CheckBox termsCheckBox;
    public final View dividerView;
    public final TextView messageText;
    public final EditText codeInput;
    /**
     * Filled from ViewIds.agreeCheckBox, not from an id that matches the field name.
     */
    public final CheckBox optionCheckBox;
    public final LinearLayout footerLayout;
    /**
     * TimerButton is a custom widget; the cast in bind requires the view under
     * ViewIds.resendButton to be that class or a subclass of it.
     */
    public final TimerButton resendButton;
    public final TextView hintText;
    public final TextView statusText;
    /**
     * The parameter order must match, argument for argument, the call at the end of bind. Several
     * parameters share a type (four LinearLayout and three CheckBox), so swapping two of them
     * would still compile.
     */
    private ScrollFormBinding(NestedScrollView root, ImageButton backButton, EditText inputField, TextView titleText, CheckBox rememberCheckBox, LinearLayout firstRow, LinearLayout secondRow, Button submitButton, LinearLayout thirdRow, RelativeLayout actionRow, CheckBox termsCheckBox, View dividerView, TextView messageText, EditText codeInput, CheckBox optionCheckBox, LinearLayout footerLayout, TimerButton resendButton, TextView hintText, TextView statusText) {
        this.root = root;
        this.backButton = backButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.rememberCheckBox = rememberCheckBox;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.submitButton = submitButton;
        this.thirdRow = thirdRow;
        this.actionRow = actionRow;
        this.termsCheckBox = termsCheckBox;
        this.dividerView = dividerView;
        this.messageText = messageText;
        this.codeInput = codeInput;
        this.optionCheckBox = optionCheckBox;
        this.footerLayout = footerLayout;
        this.resendButton = resendButton;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    public static ScrollFormBinding bind(View rootView) {
        // Overwritten before every lookup; when a break fires it holds the id whose view came back
        // null, and the lines after the block turn it into a name.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
        id = ViewIds.backButton;
        // findChildViewById searches the descendants of rootView. A view of the wrong class under
        // an id fails at the cast with ClassCastException, before the null check can report it as
        // missing.
        ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            break missingId;
        }
        id = ViewIds.inputField;
        EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            break missingId;
        }
        id = ViewIds.titleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        id = ViewIds.rememberCheckBox;
        CheckBox rememberCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rememberCheckBox == null) {
            break missingId;
        }
        id = ViewIds.firstRow;
        LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstRow == null) {
            break missingId;
        }
        id = ViewIds.secondRow;
        LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondRow == null) {
            break missingId;
        }
        id = ViewIds.submitButton;
        Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            break missingId;
        }
        id = ViewIds.thirdRow;
        LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (thirdRow == null) {
            break missingId;
        }
        id = ViewIds.actionRow;
        RelativeLayout actionRow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionRow == null) {
            break missingId;
        }
        id = ViewIds.termsCheckBox;
        CheckBox termsCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (termsCheckBox == null) {
            break missingId;
        }
        id = ViewIds.dividerView;
        // Kept as a plain View, so the divider may be any view type.
        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            break missingId;
        }
        id = ViewIds.messageText;
        TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            break missingId;
        }
        id = ViewIds.codeInput;
        EditText codeInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (codeInput == null) {
            break missingId;
        }
        id = ViewIds.agreeCheckBox;
        CheckBox optionCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (optionCheckBox == null) {
            break missingId;
        }
        id = ViewIds.footerLayout;
        LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            break missingId;
        }
        id = ViewIds.resendButton;
        TimerButton resendButton = (TimerButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            break missingId;
        }
        id = ViewIds.hintText;
        TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            break missingId;
        }
        id = ViewIds.statusText;
        TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
        }
        // Runs only once all eighteen lookups are non-null; rootView must itself be a
        // NestedScrollView, or this cast throws ClassCastException.
        return new ScrollFormBinding((NestedScrollView)rootView, backButton, inputField, titleText, rememberCheckBox, firstRow, secondRow, submitButton, thirdRow, actionRow, termsCheckBox, dividerView, messageText, codeInput, optionCheckBox, footerLayout, resendButton, hintText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins "Missing required view with ID: " with the "package:type/entry" name
        // that getResourceName returns for id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's root instead of parent, which bind needs for
        // its cast; parent still supplies the layout params.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null. The view is added before bind, so
            // a failed bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
