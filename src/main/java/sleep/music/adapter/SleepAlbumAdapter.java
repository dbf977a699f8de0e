/*
 * Binds every album into the shared row layout, with the play button hidden. A click hands that
 * row's album to the listener. The static loading flag decides at bind time whether a row fades
 * in.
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
 * All albums, one row each. While the static loading flag is set (until the list's first scroll),
 * rows fade in as they are bound.
 */
public class SleepAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAlbumClickListener {
        void onAlbumClick(SleepAlbum album);
    }

    /**
     * Static, so every instance of this adapter reads the same flag. A change only affects rows
     * bound after it.
     */
    private static boolean loading;

    private final List<SleepAlbum> data = new ArrayList<>();
    private OnAlbumClickListener listener;

    public static void setLoading(boolean loading) {
        SleepAlbumAdapter.loading = loading;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the albums into the adapter's own list. Null gives an empty list, and every row is
     * redrawn.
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
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_album_row, parent, false);
        // The row layout has a play button, but this list never uses it, so each created view
        // hides it once.
        view.findViewById(R.id.album_play).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        // Captured per bind, so a click reports the album this row shows now, not one it showed
        // before recycling.
        SleepAlbum album = data.get(position);
        ((TextView) item.findViewById(R.id.album_name)).setText(album.getLocalizedAlbumName());
        Glide.with(item).load(album.getImageUrl()).into((ImageView) item.findViewById(R.id.album_cover));
        // The listener is read at click time, so one set after binding still gets the click; while
        // none is set, clicks do nothing.
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbumClick(album);
            }
        });
        // Each bind while loading restarts the fade from fully transparent, using the default
        // animation duration. When not loading, the alpha is left as it is.
        if (loading) {
            item.setAlpha(0f);
            item.animate().alpha(1f).start();
        }
    }
}
