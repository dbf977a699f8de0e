/*
 * Wraps an inflated form-row layout whose root must be a LinearLayout, and exposes ten of its
 * child views as final fields. A caller either passes an existing view to bind, or lets inflate
 * build the layout from LayoutIds.formRow and then bind it. Both paths end in the private
 * constructor, which only stores the references. bind throws a NullPointerException naming the
 * first required id it cannot find, so a returned binding has every field non-null.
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
import android.widget.TextView;

import res.LayoutIds;
import res.ViewIds;

public final class FormRowBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;
    /**
     * Looked up under ViewIds.backButton. Several other fields also take ids that differ from
     * their names, for example actionButton from ViewIds.sendButton and footerText from
     * ViewIds.hintText.
     */
    public final ImageButton closeButton;
    public final EditText nameInput;
    public final TextView labelText;
    public final CheckBox checkBox;
    public final Button actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout contentLayout;
    public final TextView footerText;
    public final View separatorView;
    private FormRowBinding(LinearLayout root, ImageButton closeButton, EditText nameInput, TextView labelText, CheckBox checkBox, Button actionButton, TextView primaryText, TextView secondaryText, LinearLayout contentLayout, TextView footerText, View separatorView) {
        this.root = root;
        this.closeButton = closeButton;
        this.nameInput = nameInput;
        this.labelText = labelText;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.separatorView = separatorView;
    }

    public static FormRowBinding bind(View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id of the view
        // that failed, and the throw below reads it.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
        id = ViewIds.backButton;
        // The cast runs before the null check. A missing view gives null, which casts without
        // error, but a view of another class under this id throws ClassCastException instead of
        // the missing-view error.
        ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
        }
        id = ViewIds.inputField;
        EditText nameInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (nameInput == null) {
            break missingId;
        }
        id = ViewIds.rowLabelText;
        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            break missingId;
        }
        id = ViewIds.checkBox;
        CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            break missingId;
        }
        id = ViewIds.sendButton;
        Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }
        id = ViewIds.messageText;
        TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (primaryText == null) {
            break missingId;
        }
        id = ViewIds.secondaryText;
        TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondaryText == null) {
            break missingId;
        }
        id = ViewIds.contentLayout;
        LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }
        id = ViewIds.hintText;
        TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            break missingId;
        }
        id = ViewIds.separatorView;
        View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (separatorView == null) {
            break missingId;
        }
        // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
        // rootView is not a LinearLayout.
        return new FormRowBinding((LinearLayout)rootView, closeButton, nameInput, labelText, checkBox, actionButton, primaryText, secondaryText, contentLayout, footerText, separatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than parent, and bind needs
        // that root for its cast; parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(LayoutIds.formRow, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, and the view is added before
            // bind runs, so a failed bind leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
