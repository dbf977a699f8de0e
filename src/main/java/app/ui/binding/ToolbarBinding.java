/*
 * Binds a toolbar layout whose LinearLayout root holds a menu button, start and end icons, a
 * ProgressBar, an action button and a caption. The inflate overloads pass the new tree to bind.
 * bind resolves six children in order and returns a binding holding all of them, or throws naming
 * the first id missing. menuButton and startIcon are declared after getRoot, but the constructor
 * assigns them like the other fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.IdRes;
import res.LayoutResources;

public final class ToolbarBinding implements ViewBinding {
    /**
     * Root typed as LinearLayout to match the cast in bind.
     */
    private final LinearLayout root;

    public final ImageView endIcon;

    public final ProgressBar progressBar;

    public final MaterialButton actionButton;

    public final MaterialTextView captionText;

    /**
     * Two MaterialButton and two ImageView parameters appear, so bind must keep this exact order
     * to avoid silently swapping the menu and action buttons or the two icons.
     */
    private ToolbarBinding(@NonNull LinearLayout root,
                           @NonNull MaterialButton menuButton, @NonNull ImageView startIcon,
                           @NonNull ImageView endIcon, @NonNull ProgressBar progressBar,
                           @NonNull MaterialButton actionButton, @NonNull MaterialTextView captionText) {
        this.root = root;
        this.menuButton = menuButton;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public final MaterialButton menuButton;

    public final ImageView startIcon;

    public static @NonNull
    ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                           boolean attachToParent) {
        // attachToRoot false makes the inflater return the toolbar's own root, so bind can look up
        // its children.
        View root = inflater.inflate(LayoutResources.toolbar, parent, false);
        // Throws NullPointerException if parent is null while attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.menu_button;
            MaterialButton menuButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = IdRes.start_icon;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            // endIcon uses the shared icon id, while startIcon uses start_icon, so the two are not
            // interchangeable in the layout.
            id = IdRes.icon;
            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            // A view of another type under progress throws ClassCastException at this cast.
            id = IdRes.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = IdRes.toolbar_action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = IdRes.caption_text;
            MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must be a LinearLayout for this cast.
            return new ToolbarBinding((LinearLayout) rootView, menuButton, startIcon, endIcon,
                    progressBar, actionButton, captionText);
        }
        // For example, if menu_button is absent, id is still menu_button and none of the other
        // five lookups run, so the message names menu_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
