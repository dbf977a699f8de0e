package sleep.music.adapter;

import com.torsazo.companion.sleep.music.bean.SleepMusic;

import java.util.List;

import adapter.MusicAdapter;

/**
 * The tracks of the album detail page: the sleep screen's track list, whose playing track is
 * highlighted. In a disabled album (state 3) a click does nothing.
 */
public class SleepMusicAdapter extends MusicAdapter {

    public interface OnMusicClickListener {
        void onMusicClick(int position);
    }

    private int state;

    public SleepMusicAdapter(List<SleepMusic> data) {
        super(data);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setPlayingMusic(SleepMusic playingMusic) {
        setCurrentMusic(playingMusic);
    }

    public void setOnMusicClickListener(OnMusicClickListener listener) {
        setOnItemClickListener(position -> {
            if (state != 3) {
                listener.onMusicClick(position);
            }
        });
    }
}
