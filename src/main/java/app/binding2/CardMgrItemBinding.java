/*
 * Binds one card-manager list item whose root is a MaterialCardView, exposing its operate and drag
 * icons and its name and description texts. inflate creates the view from
 * R.layout.layout_card_mgr_item and hands it to bind. bind resolves each child by id in a fixed
 * order and throws on the first one absent, so a returned binding holds every view for the caller
 * to fill.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torsazo.companion.R;

public final class CardMgrItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardOperateIcon;

  @NonNull
  public final ImageView draggableIcon;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvCardName;

  private CardMgrItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cardOperateIcon, @NonNull ImageView draggableIcon,
      @NonNull TextView tvCardDesc, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.cardOperateIcon = cardOperateIcon;
    this.draggableIcon = draggableIcon;
    this.tvCardDesc = tvCardDesc;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMgrItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new card view rather than parent,
    // while parent still supplies layout params for the root. Attaching is then done by hand, so
    // bind always receives the card itself.
    View root = inflater.inflate(R.layout.layout_card_mgr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CardMgrItemBinding.bind(root);
  }

  @NonNull
  public static CardMgrItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If several children are missing, the exception names only the first in this order: operate
    // icon, draggable icon, description, name.
    missingId: {
      id = R.id.iv_card_operate;
      ImageView cardOperateIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardOperateIcon == null) {
        break missingId;
      }

      id = R.id.iv_draggable;
      ImageView draggableIcon = ViewBindings.findChildViewById(rootView, id);
      if (draggableIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      return new CardMgrItemBinding((MaterialCardView) rootView, cardOperateIcon, draggableIcon,
          tvCardDesc, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
