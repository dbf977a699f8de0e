/*
 * Binds a FrameLayout root holding a WebView and a ProgressBar, taken from the web_view layout or
 * from an existing tree. bind looks up webview, then progress, and throws with the first absent
 * id. getRoot returns the FrameLayout, so callers adding this binding to a container receive that
 * type.
 */
package app.mute.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.settings.R;

public final class WebViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webview;

  public final ProgressBar progress;

  private WebViewBinding(FrameLayout rootView, WebView webview, ProgressBar progress) {
    this.rootView = rootView;
    this.webview = webview;
    this.progress = progress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the FrameLayout from the layout itself. Attaching is left to
    // addView below, so bind always receives that root.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this one needs a FrameLayout root for the cast to
      // succeed.
      return new WebViewBinding((FrameLayout) rootView, webview, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
