/*
 * Wraps the inflated full-screen heart-rate layout. inflate builds the LinearLayout root with no
 * parent, and the constructor looks up the six child views by id once, so callers reach them as
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.torsazo.health.companion.heartrate.ui.fullscreen.HeartRateFullScreenChart;
import com.torsazo.health.companion.heartrate.ui.fullscreen.HeartRateFullScreenSeekbar;
import health.R;

/** View binding of layout/activity_full_screen.xml. */
public final class ActivityFullScreenBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View closeButton;
    @NonNull
    public final TextView heartRateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final HeartRateFullScreenChart chart;
    @NonNull
    public final HeartRateFullScreenSeekbar seekbar;

    private ActivityFullScreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under the root; an id the layout lacks leaves its
        // field null, since nothing here checks.
        dateText = rootView.findViewById(R.id.date_text);
        closeButton = rootView.findViewById(R.id.close_button);
        heartRateText = rootView.findViewById(R.id.heart_rate_text);
        timeText = rootView.findViewById(R.id.time_text);
        chart = rootView.findViewById(R.id.chart);
        seekbar = rootView.findViewById(R.id.seekbar);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are dropped, because there is
        // no parent to build LayoutParams from them.
        return new ActivityFullScreenBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_full_screen, null, false));
    }
}
