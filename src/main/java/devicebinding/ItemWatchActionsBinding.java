/*
 * Wraps an inflated watch-card actions layout: its root LinearLayout and five buttons are found
 * once by id and kept in final fields, so callers never look them up again. Both inflate methods
 * build the layout and pass its root to bind. Only bind creates instances, and it throws an
 * exception naming the first id it cannot find.
 */
package devicebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;

/**
 * The action buttons of a watch card (item_watch_actions): tiles, watch faces, settings, user
 * guide and the Xiaomi help.
 */
public final class ItemWatchActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button tilesButton;

    @NonNull
    public final Button watchfacesButton;

    @NonNull
    public final Button settingsButton;

    @NonNull
    public final Button userGuideButton;

    @NonNull
    public final Button xiaomiHelpButton;

    /**
     * Private, so every instance comes from bind after all five buttons were found, and none of
     * these fields is null.
     */
    private ItemWatchActionsBinding(@NonNull LinearLayout rootView,
            @NonNull Button tilesButton,
            @NonNull Button watchfacesButton,
            @NonNull Button settingsButton,
            @NonNull Button userGuideButton,
            @NonNull Button xiaomiHelpButton) {
        this.rootView = rootView;
        this.tilesButton = tilesButton;
        this.watchfacesButton = watchfacesButton;
        this.settingsButton = settingsButton;
        this.userGuideButton = userGuideButton;
        this.xiaomiHelpButton = xiaomiHelpButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply the root's layout
        // params; any attaching happens just below.
        View root = inflater.inflate(R.layout.item_watch_actions, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchActionsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the missing view and skips
        // the later lookups. For example, a layout without settings_button breaks with id equal to
        // R.id.settings_button, and the last two buttons are never searched.
        missingId: {
            id = R.id.tiles_button;
            Button tilesButton = ViewBindings.findChildViewById(rootView, id);
            if (tilesButton == null) {
                break missingId;
            }

            id = R.id.watchfaces_button;
            Button watchfacesButton = ViewBindings.findChildViewById(rootView, id);
            if (watchfacesButton == null) {
                break missingId;
            }

            id = R.id.settings_button;
            Button settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.user_guide_button;
            Button userGuideButton = ViewBindings.findChildViewById(rootView, id);
            if (userGuideButton == null) {
                break missingId;
            }

            id = R.id.xiaomi_help_button;
            Button xiaomiHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (xiaomiHelpButton == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemWatchActionsBinding((LinearLayout) rootView, tilesButton, watchfacesButton, settingsButton, userGuideButton, xiaomiHelpButton);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
