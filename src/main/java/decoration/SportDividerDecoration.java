package decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The divider between the rows of a workout page's lists (laps, segments): the drawable it is given, between items. */
public class SportDividerDecoration extends DividerItemDecoration {

    public SportDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
