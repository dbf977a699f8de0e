/*
 * Binds a page with back and next buttons, a content LinearLayout, a RecyclerView, and an
 * empty-state FrameLayout with its text, all under a FrameLayout root. The inflate overloads end
 * in bind, which resolves the six children in order and builds the binding only if all are
 * present. The empty container is looked up under the progress id, which other layouts here use
 * for a ProgressBar, so in this layout that view must be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.IdRes;
import res.LayoutResources;

public final class RecyclerPageBinding implements ViewBinding {
    /**
     * Root typed as FrameLayout, as is emptyContainer, so the two share a type but are different
     * views.
     */
    private final FrameLayout root;

    public final MaterialButton backButton;

    public final MaterialButton nextButton;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final FrameLayout emptyContainer;

    public final MaterialTextView emptyText;

    /**
     * Two MaterialButton parameters lead, and bind must pass back before next; reversing them
     * would compile and would swap the buttons' roles.
     */
    private RecyclerPageBinding(@NonNull FrameLayout root,
                                @NonNull MaterialButton backButton, @NonNull MaterialButton nextButton,
                                @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
                                @NonNull FrameLayout emptyContainer, @NonNull MaterialTextView emptyText) {
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }

    @Override
    public @NonNull
    FrameLayout getRoot() {
        return root;
    }

    public static @NonNull
    RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    RecyclerPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                boolean attachToParent) {
        // Inflating without attaching returns the layout's root for bind, even when a parent is
        // supplied.
        View root = inflater.inflate(LayoutResources.recycler_page, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    RecyclerPageBinding bind(@NonNull View rootView) {
        int id;
        // A missing required view breaks out to the exception below.
        missingId: {
            id = IdRes.back_button;
            MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = IdRes.next_button;
            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = IdRes.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.progress;
            // If the view under progress is not a FrameLayout, for example a ProgressBar, this
            // cast throws ClassCastException rather than reaching the null check.
            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = IdRes.empty_text;
            MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Only reached with all six children found; the root cast then requires a FrameLayout.
            return new RecyclerPageBinding((FrameLayout) rootView, backButton, nextButton, contentLayout,
                    recyclerView, emptyContainer, emptyText);
        }
        // For example, a layout with no recycler_view stops at the fourth lookup, and the message
        // names recycler_view even if empty_text is also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
