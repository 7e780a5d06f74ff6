/*
 * Runs the QQ, NetEase and Kugou search screens through the same steps under Robolectric.
 * openTools launches the app on its tools page and records every ShadowMediaPlayer that gets
 * created. song() reads the served WAV so the player shadow knows the file's real length. row()
 * searches, lets the request fail, passes a one-song JSON answer to the song-list callback that
 * search() picks by screen type, and returns the first laid-out row. Tests click that row or its
 * more button and advance the looper clock to follow the play bar and the player's state.
 */
package com.quavarex.appstore.musicsearch;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.tools.MusicKgActivity;
import com.quavarex.appstore.activity.tools.MusicKgSongListCallback;
import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseSongListCallback;
import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.MusicQqSongListCallback;
import com.quavarex.appstore.activity.tools.MusicQqSearchCallback;
import com.quavarex.appstore.activity.tools.NeteaseResponseCallback;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.ddfxk1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import app.dialog.DialogUtils;
import callback.HttpCallback;

/**
 * The QQ, NetEase and Kugou music search screens, opened with the tools tab shown (their tiles' hidden names
 * start nothing): search, play bar, "more". Their addresses are hidden, so requests take their failure paths
 * and a search answer listing a song served on 127.0.0.1 is handed in as the answer would come.
 */
public class MusicSearchTest extends AppTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The app started and its tools tab shown. */
    private void openTools() {
        MainActivity main = launch().get();
        main.binding.itemTools.performClick();
        assertEquals(2, main.binding.viewpager.getCurrentItem());
        // Each created player is appended, so the last element is the one a click has just
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static <A extends BaseActivity<?>> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The address of the served song, known to the player with the length its WAV header gives. */
    private static String song() throws IOException {
        String song = server.url() + "/music/tone.wav";
        try (InputStream in = new URL(song).openStream()) {
            ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            // In the canonical 44-byte WAV header, offset 40 holds the data size and offset 28 the
            // byte rate. For example, 176400 bytes at 88200 bytes/s gives 2000 ms. The 1000L keeps
            // data size times 1000 from overflowing an int.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
        }
        return song;
    }

    /** Searches a keyword (its hidden address fails), then hands in an answer listing the song, as the search answer would. */
    private static View row(BaseActivity<?> screen, HttpCallback search, String song) {
        ((EditText) screen.findViewById(R.id.textInputEditText)).setText("晴天");
        // Menu item 0 is the search action. With a keyword set it shows the loading dialog, which
        // closes when the request fails.
        shadowOf(screen).clickMenuItem(0);
        assertTrue(DialogUtils.loadingDialog.isShowing());
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        // Status 200 with a one-element list whose only value is the song address; the row's name
        // view later shows that address.
        search.onSuccess(200, "{\"\":[{\"\":\"" + song + "\"}]}");
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Rows exist only after layout, so the list is laid out before position 0 is read.
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static HttpCallback search(BaseActivity<?> screen) {
        // Each screen type has its own song-list callback; Kugou is the fallback, so any other
        // screen type would fail the cast.
        return screen instanceof MusicQqActivity ? new MusicQqSongListCallback((MusicQqActivity) screen)
                : screen instanceof MusicNeteaseActivity ? new MusicNeteaseSongListCallback((MusicNeteaseActivity) screen)
                : new MusicKgSongListCallback((MusicKgActivity) screen);
    }

    private static void assertIcon(int icon, BaseActivity<?> screen) {
        assertEquals(icon, shadowOf(((ImageView) screen.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachScreenRefusesAnEmptySearchAndListsTheAnswersSongs() throws IOException {
        openTools();
        for (Class<? extends BaseActivity<?>> type : List.of(MusicQqActivity.class, MusicNeteaseActivity.class, MusicKgActivity.class)) {
            BaseActivity<?> screen = open(type);
            int toasts = ShadowToast.shownToastCount();
            shadowOf(screen).clickMenuItem(0);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // The empty search must not open the loading dialog; the null check covers a dialog
            // that was never created.
            assertFalse(DialogUtils.loadingDialog != null && DialogUtils.loadingDialog.isShowing());
            String song = song();
            assertEquals(song, ((TextView) row(screen, search(screen), song).findViewById(R.id.name)).getText().toString());
        }
    }

    @Test
    public void playBarPlaysPausesAndEndsASongFromARow() throws IOException {
        openTools();
        for (Class<? extends BaseActivity<?>> type : List.of(MusicQqActivity.class, MusicNeteaseActivity.class, MusicKgActivity.class)) {
            BaseActivity<?> screen = open(type);
            row(screen, search(screen), song()).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowMediaPlayer player = players.get(players.size() - 1);
            ProgressBar bar = screen.findViewById(R.id.progressBar);
            assertEquals(State.STARTED, player.getState());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.downCard).getVisibility());
            assertIcon(R.drawable.twotone_pause_24, screen);
            // The bar's maximum equals the 2000 ms that song() registered from the WAV header.
            assertEquals(2000, bar.getMax());
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            // After 1000 ms of looper time the progress has reached at least 1000.
            assertTrue(bar.getProgress() >= 1000);

            screen.findViewById(R.id.playCard).performClick();
            assertEquals(State.PAUSED, player.getState());
            assertIcon(R.drawable.twotone_play_arrow_24, screen);
            // Setting the progress to 1 while paused, then advancing 3000 ms, shows that no update
            // ran while paused, because the value stays 1.
            bar.setProgress(1);
            ShadowLooper.idleMainLooper(3000, MILLISECONDS);
            assertEquals("the posted progress runnable is the one removed", 1, bar.getProgress());

            screen.findViewById(R.id.playCard).performClick();
            // Playback resumes at about 1000 ms, so 1000 ms more reaches the 2000 ms end:
            // completed state, play icon, and the bar reset to 0.
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
            assertEquals(State.PLAYBACK_COMPLETED, player.getState());
            assertIcon(R.drawable.twotone_play_arrow_24, screen);
            assertEquals(0, bar.getProgress());
            // Each screen is finished before the loop opens the next one.
            screen.finish();
        }
    }

    @Test
    public void moreAsksTheHiddenAddressAndItsAnswerPlaysTheSong() throws IOException {
        openTools();
        MusicQqActivity qq = open(MusicQqActivity.class);
        MusicQqSongListCallback qqSearch = new MusicQqSongListCallback(qq);
        // The more click sends a request, shown by the dialog, and the request fails.
        row(qq, qqSearch, song()).findViewById(R.id.more).performClick();
        assertTrue(DialogUtils.isShowing());
        idleUntil(() -> !DialogUtils.isShowing());
        // The QQ answer nests the address one level deeper and is read through the song-list
        // callback. It leads to a list dialog, and choosing item 0 starts playback.
        new MusicQqSearchCallback(qqSearch).onSuccess(200, "{\"\":{\"\":\"" + song() + "\"}}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(State.STARTED, players.get(players.size() - 1).getState());

        MusicNeteaseActivity netease = open(MusicNeteaseActivity.class);
        MusicNeteaseSongListCallback neteaseSearch = new MusicNeteaseSongListCallback(netease);
        row(netease, neteaseSearch, song()).findViewById(R.id.more).performClick();
        assertTrue(DialogUtils.isShowing());
        idleUntil(() -> !DialogUtils.isShowing());
        // The NetEase answer holds the address at the top level and starts playback with no list
        // dialog.
        new NeteaseResponseCallback(neteaseSearch).onSuccess(200, "{\"\":\"" + song() + "\"}");
        shadowOf(getMainLooper()).idle();
        assertEquals(State.STARTED, players.get(players.size() - 1).getState());
    }
}
