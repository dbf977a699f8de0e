/*
 * Holds typed references to a list screen's views: a RecyclerView, a SwipeRefreshLayout, a failure
 * TextView and a retry MaterialButton under a ConstraintLayout root. The only entry point, bind,
 * takes an already inflated view and looks up each child by id in a fixed order. It either builds
 * the binding or throws, naming the first id it did not find. All fields are final and set once,
 * so a binding keeps pointing at the views of the one tree it was built from.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.R;

public final class CardsListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView cardList;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView failedText;

    public final MaterialButton retryButton;

    private CardsListBinding(ConstraintLayout rootView, RecyclerView cardList,
            SwipeRefreshLayout refreshLayout, TextView failedText, MaterialButton retryButton) {
        this.rootView = rootView;
        this.cardList = cardList;
        this.refreshLayout = refreshLayout;
        this.failedText = failedText;
        this.retryButton = retryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardsListBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. id still holds
        // the id that was just tried, and the lines after the block turn it into a name.
        missingId: {
            id = R.id.rv_cards_mgr;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_load_failed;
            TextView failedText = ViewBindings.findChildViewById(rootView, id);
            if (failedText == null) {
                break missingId;
            }
            id = R.id.tv_refresh_page;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException rather than the missing-view
            // error.
            return new CardsListBinding((ConstraintLayout) rootView, cardList, refreshLayout,
                    failedText, retryButton);
        }
        // getResourceName gives the full name of the id, in the form package:type/entry, so the
        // message shows which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
