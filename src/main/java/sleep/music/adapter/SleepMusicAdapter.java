package sleep.music.adapter;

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

/**
 * The tracks of the album detail page. The playing track is highlighted; in a disabled album
 * (state 3) the tracks are grey and a click does nothing.
 */
public class SleepMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMusicClickListener {
        void onMusicClick(int position);
    }

    private final List<SleepMusic> data = new ArrayList<>();
    private SleepMusic playingMusic;
    private int state;
    private OnMusicClickListener listener;

    public SleepMusicAdapter(List<SleepMusic> data) {
        setData(data);
    }

    public void setData(List<SleepMusic> music) {
        data.clear();
        if (music != null) {
            data.addAll(music);
        }
        notifyDataSetChanged();
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void setPlayingMusic(SleepMusic playingMusic) {
        this.playingMusic = playingMusic;
        notifyDataSetChanged();
    }

    public void setOnMusicClickListener(OnMusicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sleep_music, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        SleepMusic music = data.get(position);
        TextView name = item.findViewById(R.id.music_name);
        name.setText(music.getLocalizedMusicName());
        ((TextView) item.findViewById(R.id.music_time)).setText(music.getMusicTime());
        boolean disabled = state == 3;
        name.setTextColor(disabled ? Color.parseColor("#7D7D7D")
                : music.equals(playingMusic) ? Color.parseColor("#FFC631") : Color.WHITE);
        item.setOnClickListener(v -> {
            if (!disabled && listener != null) {
                listener.onMusicClick(holder.getBindingAdapterPosition());
            }
        });
    }
}
