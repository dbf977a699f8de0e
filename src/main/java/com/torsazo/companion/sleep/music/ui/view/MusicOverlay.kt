/*
 * A LinearLayout that inflates its own layout and finds its three child views once, in init.
 * Callers push state through setAlbumAndMusic, setPlaying and setRepeatMode. They read back the
 * album last set and the public play button, which they wire up themselves.
 */
package com.torsazo.companion.sleep.music.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.torsazo.companion.R
import com.torsazo.companion.sleep.music.bean.SleepAlbum
import com.torsazo.companion.sleep.music.bean.SleepMusic

/**
 * The mini player: the album and track playing, a play/stop button and the repeat mode.
 */
class MusicOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var mSleepAlbum: SleepAlbum? = null
        private set

    @JvmField
    val playButton: ImageButton

    private val titleText: TextView
    private val repeatText: TextView

    init {
        inflate(context, R.layout.view_music_overlay, this)
        // requireViewById throws if the layout lacks the id, so a missing view fails when the
        // overlay is built rather than on first use.
        playButton = ViewCompat.requireViewById<ImageButton>(this, R.id.overlay_play)
        titleText = ViewCompat.requireViewById<TextView>(this, R.id.overlay_title)
        repeatText = ViewCompat.requireViewById<TextView>(this, R.id.overlay_repeat)
    }

    fun setAlbumAndMusic(sleepAlbum: SleepAlbum?, sleepMusic: SleepMusic?) {
        mSleepAlbum = sleepAlbum
        // With no album the title is blank. With an album but no track only the album name shows;
        // with both, for example, "Rain · Track 2".
        titleText.text = when {
            sleepAlbum == null -> ""
            sleepMusic == null -> sleepAlbum.localizedAlbumName
            else -> "${sleepAlbum.localizedAlbumName} · ${sleepMusic.localizedMusicName}"
        }
    }

    fun setPlaying(playing: Boolean) {
        // The button's selected state and its spoken label both follow the playing flag, labelled
        // stop while playing and play otherwise.
        playButton.isSelected = playing
        playButton.contentDescription = context.getString(if (playing) R.string.music_stop else R.string.music_play)
    }

    /** 1 repeats the track, any other mode plays the list in turn. */
    fun setRepeatMode(repeatMode: Int) {
        // The repeat label only reads the mode; it does not change playback.
        repeatText.setText(if (repeatMode == 1) R.string.repeat_one else R.string.repeat_list)
    }
}
