/*
 * Lists albums, followed by a trailing "more" row when showMore is set. The view type follows the
 * position: positions below the album count are albums, and anything after is the "more" row. A
 * click on a row, its play button or the "more" row goes to whichever Listener is set when the
 * click happens.
 */
package sleep.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.bean.SleepAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Album rows of the sleep home and collection: cover, name and a play button. With showMore, a
 * last "more" row follows the albums.
 */
public class SleepAlbumRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onAlbumClick(SleepAlbum album);

        void onMoreClick();

        void onPlayClick(SleepAlbum album);
    }

    /**
     * View types returned by getItemViewType and read back in onCreateViewHolder to pick the
     * layout.
     */
    private static final int TYPE_ALBUM = 0;
    private static final int TYPE_MORE = 1;

    private final List<SleepAlbum> data = new ArrayList<>();
    /**
     * Fixed at construction; it decides whether getItemCount adds the extra row.
     */
    private final boolean showMore;
    private Listener listener;

    /**
     * Fills the list right away; a null list gives an empty adapter.
     */
    public SleepAlbumRowAdapter(List<SleepAlbum> data, boolean showMore) {
        this.showMore = showMore;
        setData(data);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't show until
     * the next setData.
     */
    public void setData(List<SleepAlbum> albums) {
        data.clear();
        if (albums != null) {
            data.addAll(albums);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 albums and showMore set there are 4 rows, and position 3 is "more". An empty list
        // gives 0 rows, never a lone "more" row.
        return data.size() + (showMore && !data.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from data.size() onward is the "more" row; getItemCount allows at most
        // one such position.
        return position < data.size() ? TYPE_ALBUM : TYPE_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_ALBUM ? R.layout.item_sleep_album_row : R.layout.item_sleep_album_more;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        // The "more" row only gets a click listener. Returning here skips the album views that its
        // layout does not bind.
        if (position >= data.size()) {
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick();
                }
            });
            return;
        }
        SleepAlbum album = data.get(position);
        ((TextView) item.findViewById(R.id.album_name)).setText(album.getLocalizedAlbumName());
        // Glide is tied to the row view, so the load follows that view's lifecycle.
        Glide.with(item).load(album.getImageUrl()).into((ImageView) item.findViewById(R.id.album_cover));
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbumClick(album);
            }
        });
        // The play button has its own listener, so a tap on it reports onPlayClick instead of
        // onAlbumClick.
        item.findViewById(R.id.album_play).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick(album);
            }
        });
    }
}
