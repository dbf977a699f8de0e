/*
 * Gives typed access to the loading_button layout: a FrameLayout root holding a MaterialButton, a
 * ProgressBar, five text views and two RelativeLayout containers. inflate builds the tree,
 * optionally attaches it, and hands it to bind. bind finds all nine required children under the
 * root, or throws naming the first id it is missing. The fields are final, so a binding always
 * refers to the tree it was created from.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.torsazo.companion.settings.Ids;
import com.torsazo.companion.settings.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingButtonBinding implements ViewBinding {
  /**
   * Set once from the root given to bind and returned unchanged by getRoot.
   */
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RelativeLayout androidshortMessageLayout;

  @NonNull
  public final TextView androidshortMessageText;

  /**
   * contentLayout and androidshortMessageLayout are found as independent descendants of the root;
   * bind does not check which text views sit inside which container.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private LoadingButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull RelativeLayout androidshortMessageLayout, @NonNull TextView androidshortMessageText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView footerText,
      @NonNull TextView mainText, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.androidshortMessageLayout = androidshortMessageLayout;
    this.androidshortMessageText = androidshortMessageText;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.mainText = mainText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is left unattached and its layout_ attributes
    // are not applied; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching the
    // parent's type before any addView happens.
    View root = inflater.inflate(ResourceLayouts.loading_button, parent, false);
    // A true attachToParent requires a non-null parent. addView appends the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after attaching, a bind failure still leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still holding the id that was not found.
    missingId: {
      // action_button is tried first, so a root with none of these children reports action_button.
      id = Ids.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = Ids.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = Ids.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.main_text;
      TextView mainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = Ids.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = Ids.androidshort_message_text;
      TextView androidshortMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (androidshortMessageText == null) {
        break missingId;
      }

      // The container is checked after androidshort_message_text, so if both are missing the
      // message names the text view.
      id = Ids.androidshort_message_layout;
      RelativeLayout androidshortMessageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (androidshortMessageLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a root of another class throws a
      // ClassCastException after all nine children have been found.
      return new LoadingButtonBinding((FrameLayout) rootView, actionButton,
          androidshortMessageLayout, androidshortMessageText, contentLayout, footerText, mainText,
          progressBar, progressText, statusText);
    }
    // id is the lookup that failed; its name is resolved through the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
