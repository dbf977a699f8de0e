/*
 * Binds a RelativeLayout screen: a nested binding for the layout_no_disconnect view, a
 * RoundProgressBar, a progress text and the view_bluetooth_connect layout. inflate creates
 * activity_screenshot and hands the root to bind. bind finds the nested view first and builds a
 * BluetoothTipsBinding from it. It then looks up the remaining three children and throws a
 * NullPointerException naming the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torsazo.companion.R;
import com.torsazo.companion.view.RoundProgressBar;

public final class ScreenshotBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A binding object, not a View. It is built by BluetoothTipsBinding.bind from the view found
     * under layout_no_disconnect.
     */
    public final BluetoothTipsBinding noDisconnectBinding;

    public final RoundProgressBar progressBar;

    public final TextView progressText;

    public final LinearLayout bluetoothLayout;

    private ScreenshotBinding(RelativeLayout rootView, BluetoothTipsBinding noDisconnectBinding,
            RoundProgressBar progressBar, TextView progressText, LinearLayout bluetoothLayout) {
        this.rootView = rootView;
        this.noDisconnectBinding = noDisconnectBinding;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.bluetoothLayout = bluetoothLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ScreenshotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenshotBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view equal to the screen's root for bind, while a given parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.activity_screenshot, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenshotBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.layout_no_disconnect;
            View noDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (noDisconnect == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups and outside this method's labeled
            // block. Anything it throws leaves this method directly, and progress_bar and the
            // later ids are not checked.
            BluetoothTipsBinding noDisconnectBinding = BluetoothTipsBinding.bind(noDisconnect);

            id = R.id.progress_bar;
            RoundProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_tv;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.view_bluetooth_connect;
            LinearLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
            if (bluetoothLayout == null) {
                break missingId;
            }

            return new ScreenshotBinding((RelativeLayout) rootView, noDisconnectBinding,
                    progressBar, progressText, bluetoothLayout);
        }
        // Only a null from this method's own four lookups reaches this message. Errors from the
        // nested bind never pass through it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
