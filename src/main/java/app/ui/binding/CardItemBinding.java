/*
 * Gives typed access to the views of a card list item whose root is a LinearLayout. Both inflate
 * overloads inflate the card layout and pass the result to bind. bind resolves nine descendants by
 * id, one after another, and either returns a binding that holds all of them or throws with the
 * resource name of the first one it could not find. The card view is one of the looked-up
 * children, not the root, so getRoot and cardView return different views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import res.IdRes;
import res.LayoutResources;

public final class CardItemBinding implements ViewBinding {
    /**
     * The root is a LinearLayout, not the card; bind casts the inflated root to this type.
     */
    private final LinearLayout root;

    public final MaterialCardView cardView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView thumbnail;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView priceText;

    /**
     * cardView is declared first among the fields but comes last among the parameters; bind passes
     * it last to match.
     */
    private CardItemBinding(@NonNull LinearLayout root, @NonNull MaterialButton primaryButton,
                            @NonNull MaterialButton secondaryButton, @NonNull ImageView leftIcon,
                            @NonNull ImageView rightIcon, @NonNull ImageView thumbnail, @NonNull MaterialTextView titleText,
                            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView priceText,
                            @NonNull MaterialCardView cardView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.cardView = cardView;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public static @NonNull
    CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                            boolean attachToParent) {
        // The inflater never attaches here. Attaching happens through the explicit addView, so
        // bind always receives the layout's own root rather than the parent, which an attaching
        // inflate call would return.
        View root = inflater.inflate(LayoutResources.card_item, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    CardItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.primary_button;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = IdRes.secondary_button;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // leftIcon and rightIcon use card-specific ids, while thumbnail below uses the shared
            // icon id.
            id = IdRes.card_left_icon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = IdRes.card_right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = IdRes.icon;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = IdRes.card_title;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.card_subtitle;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.price_text;
            MaterialTextView priceText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = IdRes.card_view;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // All nine children are non-null at this point; the arguments follow the lookup order,
            // which matches the constructor's parameter order.
            return new CardItemBinding((LinearLayout) rootView, primaryButton, secondaryButton,
                    leftIcon, rightIcon, thumbnail, titleText, subtitleText,
                    priceText, cardView);
        }
        // For example, if card_title is absent, the chain stops there with id set to card_title,
        // and the exception names that resource even if later ids are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
