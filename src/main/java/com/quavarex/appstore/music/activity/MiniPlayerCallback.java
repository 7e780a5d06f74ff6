/*
 * Keeps the music screen's mini player in step with the media session. Metadata changes refresh
 * the title, the subtitle and the more button, and reload the lyrics for the current index.
 * Playback state changes swap the play or pause icon and start or stop the screen's lyric timer.
 * It uses the screen's binding, handler, lyric runnable and lyric fragment, so it only works once
 * the screen has set these up.
 */
package com.quavarex.appstore.music.activity;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.quavarex.appstore.activity.tools.SwitchClickListener;
import com.quavarex.appstore.databinding.ActivityMusicBinding;
import com.quavarex.ddfxk1.R;

import app.music.playback.MusicPlaybackHolder;
import keys.MusicKeys;

/** The mini player: shows the playing song, its "more" message, its lyrics, and play or pause. */
public final class MiniPlayerCallback extends MediaControllerCompat.Callback {
    public final MusicActivity activity;

    public MiniPlayerCallback(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        ActivityMusicBinding binding = activity.getBinding();
        MediaDescriptionCompat description = metadata.getDescription();
        binding.title.setText(description.getTitle());
        binding.subtitle.setText(description.getSubtitle());
        binding.more.setOnClickListener(new SwitchClickListener(2, this, metadata));
        int index = MusicPlaybackHolder.getInstance().currentIndex;
        // Lyrics load only when the shared current index points inside playList and the lyric
        // page's view exists; an index past the list's end skips the load.
        if (index < MusicActivity.playList.size() && activity.lrcFragment.lrcView != null) {
            activity.lrcFragment.loadLrc(String.valueOf(MusicActivity.playList.get(index).get(MusicKeys.getKey("", ""))));
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // A null state, as before anything has played, counts as not playing.
        boolean playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        activity.getBinding().play.setImageResource(playing ? R.drawable.twotone_pause_24 : R.drawable.twotone_play_arrow_24);
        // Removing first keeps at most one lyric loop alive; without it, each PLAYING update would
        // post another self-reposting runnable.
        activity.handler.removeCallbacks(activity.lrcRunnable);
        if (playing) {
            activity.handler.post(activity.lrcRunnable);
        }
    }
}
