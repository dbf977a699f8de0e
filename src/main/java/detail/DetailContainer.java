package detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a health detail pager. While the chart shown on the current page follows a touch, the
 * pager does not take the gesture as a swipe.
 */
public class DetailContainer extends FrameLayout {

    private View detailView;

    public DetailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The chart of the page now shown. */
    public void setDetailView(View detailView) {
        this.detailView = detailView;
    }

    /** True while the chart handles the touch: its ancestors, the pager among them, keep out. */
    public void setIntercept(boolean intercept) {
        if (detailView != null && detailView.getParent() != null) {
            detailView.getParent().requestDisallowInterceptTouchEvent(intercept);
        }
    }
}
