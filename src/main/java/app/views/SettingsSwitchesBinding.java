/*
 * Binds a settings screen whose root is a ScrollView, and exposes thirty-four of its views as
 * final fields: five MaterialSwitch toggles, eleven RelativeLayout rows, sixteen TextViews, one
 * Button and one ImageView. inflate builds the tree from LayoutIds.settingsSwitches and passes it
 * to bind. bind finds each view by id in a fixed order and throws a NullPointerException naming
 * the first id not found; only when all are present does it call the private constructor. Field
 * names are not a reliable guide to ids: titleText, for instance, comes from
 * ViewIds.settingsTitleText.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import res.LayoutIds;
import res.ViewIds;

public final class SettingsSwitchesBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view given to bind, cast to ScrollView; getRoot returns it unchanged.
     */
    private final ScrollView root;
    /**
     * In bind, each switch is looked up right before a TextView (firstSwitch before titleText,
     * fifthSwitch before sixthText). The binding stores the two separately and does not link them.
     */
    public final MaterialSwitch firstSwitch;
    /**
     * Filled from ViewIds.settingsTitleText rather than ViewIds.titleText, which ScrollFormBinding
     * uses.
     */
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView valueText;
    public final TextView labelText;
    public final RelativeLayout rowOne;
    public final MaterialSwitch secondSwitch;
    /**
     * There is no rowTwo RelativeLayout field, so the numbers in row names do not map one to one
     * onto the RelativeLayout fields.
     */
    public final TextView rowTwoText;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final MaterialSwitch thirdSwitch;
    public final TextView rowThreeText;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowSix;
    public final RelativeLayout rowSeven;
    public final RelativeLayout rowEight;
    public final RelativeLayout rowNine;
    public final RelativeLayout rowTen;
    public final RelativeLayout rowEleven;
    public final RelativeLayout rowTwelve;
    /**
     * The single Button in this binding; the binding attaches no click handling to it.
     */
    public final Button logoutButton;
    public final TextView versionText;
    public final TextView emailText;
    public final MaterialSwitch fourthSwitch;
    public final TextView fourthText;
    public final MaterialSwitch fifthSwitch;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;
    /**
     * The only ImageView here; bind requires the view under ViewIds.avatarImage to be an ImageView
     * or a subclass of it.
     */
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    /**
     * Thirty-five parameters: the root, then each field in declaration order. The call at the end
     * of bind must keep this order, and with sixteen TextView parameters a swapped pair would
     * still compile.
     */
    private SettingsSwitchesBinding(ScrollView root, MaterialSwitch firstSwitch, TextView titleText, TextView descriptionText, TextView valueText, TextView labelText, RelativeLayout rowOne, MaterialSwitch secondSwitch, TextView rowTwoText, RelativeLayout rowThree, RelativeLayout rowFour, MaterialSwitch thirdSwitch, TextView rowThreeText, RelativeLayout rowFive, RelativeLayout rowSix, RelativeLayout rowSeven, RelativeLayout rowEight, RelativeLayout rowNine, RelativeLayout rowTen, RelativeLayout rowEleven, RelativeLayout rowTwelve, Button logoutButton, TextView versionText, TextView emailText, MaterialSwitch fourthSwitch, TextView fourthText, MaterialSwitch fifthSwitch, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText, ImageView avatarImage, TextView nameText, TextView subtitleText) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.rowOne = rowOne;
        this.secondSwitch = secondSwitch;
        this.rowTwoText = rowTwoText;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.thirdSwitch = thirdSwitch;
        this.rowThreeText = rowThreeText;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.logoutButton = logoutButton;
        this.versionText = versionText;
        this.emailText = emailText;
        this.fourthSwitch = fourthSwitch;
        this.fourthText = fourthText;
        this.fifthSwitch = fifthSwitch;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    public static SettingsSwitchesBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, so on a break it names the view that was
        // null.
        int id;
        // Leaves the block with the id of the first view that is missing.
        missingId: {
        id = ViewIds.firstSwitch;
        // findChildViewById searches below rootView. A view of another class under the id throws
        // ClassCastException at this cast rather than reaching the null check.
        MaterialSwitch firstSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstSwitch == null) {
            break missingId;
        }
        id = ViewIds.settingsTitleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }
        id = ViewIds.descriptionText;
        TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            break missingId;
        }
        id = ViewIds.valueText;
        TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            break missingId;
        }
        id = ViewIds.labelText;
        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            break missingId;
        }
        id = ViewIds.rowOne;
        RelativeLayout rowOne = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowOne == null) {
            break missingId;
        }
        id = ViewIds.secondSwitch;
        MaterialSwitch secondSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondSwitch == null) {
            break missingId;
        }
        id = ViewIds.rowTwoText;
        TextView rowTwoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowTwoText == null) {
            break missingId;
        }
        id = ViewIds.rowThree;
        RelativeLayout rowThree = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowThree == null) {
            break missingId;
        }
        id = ViewIds.rowFour;
        RelativeLayout rowFour = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowFour == null) {
            break missingId;
        }
        id = ViewIds.thirdSwitch;
        MaterialSwitch thirdSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (thirdSwitch == null) {
            break missingId;
        }
        id = ViewIds.rowThreeText;
        TextView rowThreeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowThreeText == null) {
            break missingId;
        }
        id = ViewIds.rowFive;
        RelativeLayout rowFive = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowFive == null) {
            break missingId;
        }
        // If rowSix is the first absent view, everything up to rowFive is found, id then holds
        // ViewIds.rowSix, and the lookups from rowSeven through subtitleText never run.
        id = ViewIds.rowSix;
        RelativeLayout rowSix = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowSix == null) {
            break missingId;
        }
        id = ViewIds.rowSeven;
        RelativeLayout rowSeven = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowSeven == null) {
            break missingId;
        }
        id = ViewIds.rowEight;
        RelativeLayout rowEight = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowEight == null) {
            break missingId;
        }
        id = ViewIds.rowNine;
        RelativeLayout rowNine = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowNine == null) {
            break missingId;
        }
        id = ViewIds.rowTen;
        RelativeLayout rowTen = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowTen == null) {
            break missingId;
        }
        id = ViewIds.rowEleven;
        RelativeLayout rowEleven = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowEleven == null) {
            break missingId;
        }
        id = ViewIds.rowTwelve;
        RelativeLayout rowTwelve = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rowTwelve == null) {
            break missingId;
        }
        // The cast also accepts any subclass of Button under this id.
        id = ViewIds.logoutButton;
        Button logoutButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (logoutButton == null) {
            break missingId;
        }
        id = ViewIds.versionText;
        TextView versionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (versionText == null) {
            break missingId;
        }
        id = ViewIds.emailText;
        TextView emailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            break missingId;
        }
        id = ViewIds.fourthSwitch;
        // MaterialSwitch comes from the Material Components library; the view under this id must
        // be that class or a subclass for the cast to pass.
        MaterialSwitch fourthSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fourthSwitch == null) {
            break missingId;
        }
        id = ViewIds.fourthText;
        TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) {
            break missingId;
        }
        id = ViewIds.fifthSwitch;
        MaterialSwitch fifthSwitch = (MaterialSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fifthSwitch == null) {
            break missingId;
        }
        // sixthText follows fifthSwitch directly and there is no fifthText field, so the numbers
        // in text names do not track the switches.
        id = ViewIds.sixthText;
        TextView sixthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sixthText == null) {
            break missingId;
        }
        id = ViewIds.seventhText;
        TextView seventhText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (seventhText == null) {
            break missingId;
        }
        id = ViewIds.eighthText;
        TextView eighthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (eighthText == null) {
            break missingId;
        }
        id = ViewIds.ninthText;
        TextView ninthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (ninthText == null) {
            break missingId;
        }
        id = ViewIds.tenthText;
        TextView tenthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (tenthText == null) {
            break missingId;
        }
        id = ViewIds.avatarImage;
        ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            break missingId;
        }
        id = ViewIds.nameText;
        TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }
        id = ViewIds.subtitleText;
        // The last lookup; passing it means all thirty-four ids resolved under rootView.
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }
        // Arguments follow the constructor's parameter order exactly. rootView is cast to
        // ScrollView here, so a root of another type throws ClassCastException only after all
        // children were found.
        return new SettingsSwitchesBinding((ScrollView)rootView, firstSwitch, titleText, descriptionText, valueText, labelText, rowOne, secondSwitch, rowTwoText, rowThree, rowFour, thirdSwitch, rowThreeText, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, rowTwelve, logoutButton, versionText, emailText, fourthSwitch, fourthText, fifthSwitch, sixthText, seventhText, eighthText, ninthText, tenthText, avatarImage, nameText, subtitleText);
        }
        // getResourceName maps the int id to its "package:type/entry" name, and throws
        // Resources.NotFoundException if these resources lack the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown here even though nothing was dereferenced, so code that
        // handles a missing view has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsSwitchesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's ScrollView root rather than parent, while still
        // using parent for layout params; bind depends on receiving that root.
        View root = inflater.inflate(LayoutIds.settingsSwitches, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The view is added before bind
            // runs, so a failed bind leaves it in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        // Returns the root as a ScrollView, which narrows the View return type declared by the
        // ViewBinding interface.
        return root;
    }
}
