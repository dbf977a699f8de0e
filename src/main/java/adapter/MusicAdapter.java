/*
 * Lists SleepMusic tracks as rows of name and time, with the current track's name in #FFC631 and
 * every other name in white. setData and setCurrentMusic each redraw all rows, and a tap passes
 * the row's adapter position to the registered listener.
 */
package adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.bean.SleepMusic;

import java.util.ArrayList;
import java.util.List;

/** The album's tracks on the sleep screen; the track playing now is highlighted. */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter's own list: setData copies the caller's list into it, so later changes to the
     * caller's list appear only after another setData.
     */
    private final List<SleepMusic> data = new ArrayList<>();
    private SleepMusic currentMusic;
    private OnItemClickListener listener;

    public MusicAdapter(List<SleepMusic> data) {
        setData(data);
    }

    public void setData(List<SleepMusic> data) {
        this.data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setCurrentMusic(SleepMusic currentMusic) {
        this.currentMusic = currentMusic;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SleepMusic music = data.get(position);
        holder.name.setText(music.getLocalizedMusicName());
        holder.time.setText(music.getMusicTime());
        // The match uses equals, not position, so the highlighted row follows the track; a null
        // currentMusic highlights nothing.
        holder.name.setTextColor(music.equals(currentMusic) ? Color.parseColor("#FFC631") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // right after rows move; it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.music_name);
            time = itemView.findViewById(R.id.music_time);
        }
    }
}
