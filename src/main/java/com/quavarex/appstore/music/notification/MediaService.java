/*
 * Media browser service that plays the shared MusicPlaybackHolder queue one item at a time with a
 * single MediaPlayer. The session's play callback calls play(index), which resets the player,
 * publishes metadata and a foreground notification, and prepares the item's URI asynchronously.
 * The prepared listener starts the item, and completion moves to the next index. Every state
 * change goes through setState, and the screen's controller sees these as PlaybackStateCompat
 * updates. playingQueue and playingIndex record what the player last loaded, so onPlay can tell a
 * resume from a new start.
 */
package com.quavarex.appstore.music.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.quavarex.appstore.activity.tools.MusicNeteaseCompletionListener;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.List;

import app.music.playback.MusicPlaybackHolder;

/**
 * Plays the music screen's queue ({@link MusicPlaybackHolder}) through a {@link MediaPlayer}, item by item,
 * from each item's media URI; its session tells the screen what plays, and its notification shows it.
 */
public class MediaService extends MediaBrowserServiceCompat {
    /**
     * Notification channel id, also returned as the browse root id.
     */
    private static final String CHANNEL = "music";
    private MediaSessionCompat session;
    private MediaPlayer player;
    private List<MediaBrowserCompat.MediaItem> playingQueue;
    /**
     * Stays -1 until play has run once.
     */
    private int playingIndex = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MediaService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                MusicPlaybackHolder holder = MusicPlaybackHolder.getInstance();
                int state = session.getController().getPlaybackState() == null ? PlaybackStateCompat.STATE_NONE : session.getController().getPlaybackState().getState();
                // Resumes only when paused on the same queue object (compared by reference) and
                // the same index; otherwise, for example after the screen sets a new queue, the
                // item loads from scratch.
                if (state == PlaybackStateCompat.STATE_PAUSED && playingQueue == holder.queue && playingIndex == holder.currentIndex) {
                    player.start();
                    setState(PlaybackStateCompat.STATE_PLAYING);
                } else {
                    // Started as a service so it keeps running once clients unbind; play then
                    // moves it to the foreground.
                    startService(new Intent(MediaService.this, MediaService.class));
                    play(holder.currentIndex);
                }
            }

            @Override
            public void onPause() {
                // Acts only while the player is actually playing, so a pause during buffering
                // leaves the state unchanged.
                if (player.isPlaying()) {
                    player.pause();
                    setState(PlaybackStateCompat.STATE_PAUSED);
                }
            }
        });
        setSessionToken(session.getSessionToken());
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
        });
        player.setOnCompletionListener(new MusicNeteaseCompletionListener(1, this));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and skip ahead.
        player.setOnErrorListener((mp, what, extra) -> {
            setState(PlaybackStateCompat.STATE_ERROR);
            return true;
        });
        // Notification channels exist from API 26 on; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.music_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Plays item {@code index} of the queue; past its end, playing stops. */
    void play(int index) {
        MusicPlaybackHolder holder = MusicPlaybackHolder.getInstance();
        playingQueue = holder.queue;
        playingIndex = index;
        // Resetting first puts the player back in its idle state, so setDataSource is valid
        // whatever state the player was in.
        player.reset();
        // An index outside the queue, as after the last song ends, stops playback and removes the
        // notification; the index is still recorded.
        if (index < 0 || index >= holder.queue.size()) {
            setState(PlaybackStateCompat.STATE_STOPPED);
            stopForeground(true);
            return;
        }
        MediaDescriptionCompat description = holder.queue.get(index).getDescription();
        session.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, description.getTitle())
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, description.getSubtitle())
                .build());
        session.setActive(true);
        // Uses id 1 every time, so each song replaces the notification instead of adding a new
        // one.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.twotone_play_arrow_24)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(session.getSessionToken()))
                .build());
        try {
            player.setDataSource(this, description.getMediaUri());
            // Prepares in the background; the prepared listener starts playback and sets PLAYING.
            player.prepareAsync();
            setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (Exception e) {
            e.printStackTrace();
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    private void setState(int state) {
        // Position comes from the player only when playing or paused and is 0 otherwise; speed is
        // always 1, which the screen's lyric timer multiplies by.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED ? player.getCurrentPosition() : 0, 1f)
                .build());
    }

    /** A song has ended: the next one of the queue follows. */
    public static void handleCompletion(MediaService service, MediaPlayer mp) {
        // Keeps the shared index in step for the lyric lookup and later onPlay calls; for example,
        // finishing index 2 plays 3, and finishing the last item stops through play's range check.
        MusicPlaybackHolder.getInstance().currentIndex = service.playingIndex + 1;
        service.play(service.playingIndex + 1);
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root, whose id is the channel id.
        return new BrowserRoot(CHANNEL, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sends a copy of the whole queue whatever parentId is asked for.
        result.sendResult(new ArrayList<>(MusicPlaybackHolder.getInstance().queue));
    }

    @Override
    public void onDestroy() {
        player.release();
        session.release();
        super.onDestroy();
    }
}
