/*
 * Binds a scrolling screen made of two included sections, an action card and a loading list, each
 * exposed as its own nested binding rather than as views. bind finds each section's root by id and
 * delegates to ActionCardBinding.bind or LoadingListBinding.bind. A missing child inside a section
 * therefore throws from that nested bind, carrying the child's id.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.settings.R;

public final class ScrollContentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ActionCardBinding actionCard;

  public final LoadingListBinding loadingList;

  private ScrollContentBinding(NestedScrollView rootView, ActionCardBinding actionCard,
      LoadingListBinding loadingList) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.loadingList = loadingList;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The action_card view becomes the root of the nested binding, so it must be a
      // ConstraintLayout holding all of ActionCardBinding's children. The card is bound fully
      // before list is even searched.
      id = R.id.action_card;
      View actionCard = ViewBindings.findChildViewById(rootView, id);
      ActionCardBinding actionCardBinding;
      if (actionCard == null) {
        break missingId;
      } else {
        actionCardBinding = ActionCardBinding.bind(actionCard);
      }

      // Here the list id names the included loading list's root, whose class must be
      // ConstraintLayout.
      id = R.id.list;
      View loadingList = ViewBindings.findChildViewById(rootView, id);
      LoadingListBinding loadingListBinding;
      if (loadingList == null) {
        break missingId;
      } else {
        loadingListBinding = LoadingListBinding.bind(loadingList);
      }

      return new ScrollContentBinding((NestedScrollView) rootView, actionCardBinding,
          loadingListBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
