package detail;

import android.view.View;

/** One page of a health detail pager: its view and its place in the pager. */
public abstract class BaseDetailHolder<T> {

    private final View itemView;
    protected int position;

    public BaseDetailHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Shows the page's data; null when the period has none. */
    public abstract void bindData(T data);
}
