/*
 * Binds a layout that holds three option rows under a LinearLayout root, each row a RelativeLayout
 * container paired with its RadioButton. bind looks the six views up in row order and throws on
 * the first one missing; inflate builds the tree from LayoutIds.radioGroup and hands it to bind.
 * The binding only holds references: it sets no listener and no checked state, so it does nothing
 * itself to keep a single option selected.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import res.LayoutIds;
import res.ViewIds;

public final class RadioGroupBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;
    public final RelativeLayout firstOption;
    public final RadioButton firstRadio;
    public final RelativeLayout secondOption;
    public final RadioButton secondRadio;
    public final RelativeLayout thirdOption;
    public final RadioButton thirdRadio;
    private RadioGroupBinding(LinearLayout root, RelativeLayout firstOption, RadioButton firstRadio, RelativeLayout secondOption, RadioButton secondRadio, RelativeLayout thirdOption, RadioButton thirdRadio) {
        this.root = root;
        this.firstOption = firstOption;
        this.firstRadio = firstRadio;
        this.secondOption = secondOption;
        this.secondRadio = secondRadio;
        this.thirdOption = thirdOption;
        this.thirdRadio = thirdRadio;
    }

    public static RadioGroupBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
        // Lookups go container first and then its button, for each option in turn. If only
        // secondRadio is absent, firstOption, firstRadio and secondOption are found, id holds
        // ViewIds.secondRadio at the break, and the third pair is never searched.
        id = ViewIds.firstOption;
        RelativeLayout firstOption = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstOption == null) {
            break missingId;
        }
        id = ViewIds.firstRadio;
        RadioButton firstRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstRadio == null) {
            break missingId;
        }
        id = ViewIds.secondOption;
        RelativeLayout secondOption = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondOption == null) {
            break missingId;
        }
        id = ViewIds.secondRadio;
        RadioButton secondRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondRadio == null) {
            break missingId;
        }
        id = ViewIds.thirdOption;
        RelativeLayout thirdOption = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (thirdOption == null) {
            break missingId;
        }
        id = ViewIds.thirdRadio;
        RadioButton thirdRadio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (thirdRadio == null) {
            break missingId;
        }
        return new RadioGroupBinding((LinearLayout)rootView, firstOption, firstRadio, secondOption, secondRadio, thirdOption, thirdRadio);
        }
        // getResourceName turns the int id into its "package:type/entry" name for the message; it
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets inflate use parent's layout params while returning the
        // inflated root itself, which bind then casts to LinearLayout.
        View root = inflater.inflate(LayoutIds.radioGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
