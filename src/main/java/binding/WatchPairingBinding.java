/*
 * Inflates the watch_pairing layout, or wraps an existing one, and exposes its seven child views
 * as fields. Both inflate overloads end in bind, which looks up every child and then either builds
 * the binding or throws one error that names only the layout. The root is kept as a plain View, so
 * no particular root type is required.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the watch_pairing layout: the watch image, the pairing progress and error
 * icon, a title and a message, and the retry and cancel buttons.
 */
public final class WatchPairingBinding implements ViewBinding {
    private final View root;

    /**
     * Found by the id icon, and the two texts by title_text and subtitle_text, the same ids the
     * connection_result binding reads, so the field names here do not match the ids.
     */
    public final ImageView ivPairWatch;

    public final ProgressBar pbPairLoading;

    public final ImageView ivPairError;

    public final TextView tvTitle;

    public final TextView tvMessage;

    public final Button btnRetry;

    public final Button btnCancel;

    private WatchPairingBinding(@NonNull View root, @NonNull ImageView ivPairWatch,
                                @NonNull ProgressBar pbPairLoading, @NonNull ImageView ivPairError,
                                @NonNull TextView tvTitle, @NonNull TextView tvMessage,
                                @NonNull Button btnRetry, @NonNull Button btnCancel) {
        this.root = root;
        this.ivPairWatch = ivPairWatch;
        this.pbPairLoading = pbPairLoading;
        this.ivPairError = ivPairError;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.btnRetry = btnRetry;
        this.btnCancel = btnCancel;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    public static @NonNull WatchPairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull WatchPairingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true it must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.watch_pairing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull WatchPairingBinding bind(@NonNull View rootView) {
        ImageView ivPairWatch = ViewBindings.findChildViewById(rootView, R.id.icon);
        ProgressBar pbPairLoading = ViewBindings.findChildViewById(rootView, R.id.progress);
        ImageView ivPairError = ViewBindings.findChildViewById(rootView, R.id.pair_error);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.title_text);
        TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        Button btnRetry = ViewBindings.findChildViewById(rootView, R.id.retry_button);
        Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        // Checked together after all seven lookups, so which view was missing is not reported: a
        // layout without retry_button and one without progress give the same message.
        if (ivPairWatch == null || pbPairLoading == null || ivPairError == null || tvTitle == null
                || tvMessage == null || btnRetry == null || btnCancel == null) {
            throw new NullPointerException("Missing required view in watch_pairing");
        }
        return new WatchPairingBinding(rootView, ivPairWatch, pbPairLoading, ivPairError, tvTitle,
                tvMessage, btnRetry, btnCancel);
    }
}
