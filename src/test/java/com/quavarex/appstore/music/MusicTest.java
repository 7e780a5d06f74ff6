/*
 * Drives the music screen and its media browser service under Robolectric. open() launches the
 * app, records every ShadowMediaPlayer that gets created, binds MediaService the way the system
 * would, builds the screen, and then calls routeSession. Robolectric's session service relays
 * nothing, so routeSession's proxies carry play and pause from the screen's controller to the
 * service's session and carry metadata back. play() fills the shared playback holder's queue and
 * index before sending play, so both are set when the session's play callback runs. Tests then
 * advance the main looper clock in milliseconds to cross the 2000 ms song length and the lyric
 * time stamps.
 */
package com.quavarex.appstore.music;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.adapter.MusicPlayListAdapter;
import com.quavarex.appstore.music.fragment.MusicTwoFragment;
import com.quavarex.appstore.music.notification.MediaService;
import com.quavarex.ddfxk1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import app.dialog.DialogUtils;
import app.music.playback.MusicPlaybackHolder;
import app.playback.MusicPlayerConnection;
import dispatch.ItemClickDispatcher;
import listener.PlayListClickListener;

/**
 * The music screen, opened with the tools tab shown (the tiles' hidden names start nothing): its pages, search
 * sheet, home links, and the queue played by its media service from a WAV served on 127.0.0.1, with lyrics.
 * Its addresses are hidden, so its requests take their failure paths.
 */
public class MusicTest extends AppTest {

    /**
     * Each media player created after open() is appended here, so the last element is the newest
     * player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Kept so routeSession can reach the service's session.
     */
    private MediaService service;

    /** The screen, its media browser bound to the service as the system binds it. */
    private MusicActivity open() throws ClassNotFoundException {
        MainActivity main = launch().get();
        main.binding.itemTools.performClick();
        assertEquals(2, main.binding.viewpager.getCurrentItem());
        // The listener is installed before the service is created, so any player the service makes
        // is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MediaService.class);
        // Binding with MediaBrowserServiceCompat.SERVICE_INTERFACE returns the browser binder.
        // Registering it makes the screen's bindService connect to this very service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Idling lets the browser connect, so the controller exists when routeSession reads it.
        shadowOf(getMainLooper()).idle();
        routeSession();
        return music;
    }

    /**
     * Robolectric's media session service does nothing: this stands in for the system's, handing the screen's
     * play and pause to the service's session and the session's metadata to the screen's controller.
     */
    private void routeSession() throws ClassNotFoundException {
        // Both ends are the framework objects beneath the compat wrappers: the session's callback
        // stub receives commands, and the session's binder receives metadata.
        MediaSession session = (MediaSession) ((MediaSessionCompat) ReflectionHelpers.getField(service, "session")).getMediaSession();
        MediaController controller = (MediaController) MusicPlayerConnection.getInstance().controller.getMediaController();
        Object commands = ReflectionHelpers.getField(session, "mCbStub");
        // The controller's binder is replaced by a relay, so every call still reaches the original
        // binder. play and pause are also handed to the session's callback stub as onPlay and
        // onPause, with a string and two zero ints as arguments.
        ReflectionHelpers.setField(controller, "mSessionBinder", relay("android.media.session.ISessionController",
                ReflectionHelpers.getField(controller, "mSessionBinder"), (name, args) -> {
                    if (name.equals("play") || name.equals("pause")) {
                        ReflectionHelpers.callInstanceMethod(commands, name.equals("play") ? "onPlay" : "onPause",
                                ClassParameter.from(String.class, ""), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
                    }
                }));
        // The session's binder is relayed in the same way, and each setMetadata also fires the
        // controller's metadata callback; the screen's title depends on this.
        ReflectionHelpers.setField(session, "mBinder", relay("android.media.session.ISession", ReflectionHelpers.getField(session, "mBinder"),
                (name, args) -> {
                    if (name.equals("setMetadata")) {
                        shadowOf(controller).executeOnMetadataChanged((MediaMetadata) args[0]);
                    }
                }));
    }

    /**
     * Builds a dynamic proxy for the named binder interface. Each call is first passed to tap with
     * its method name and arguments, then invoked on target, and target's result is returned.
     */
    private static Object relay(String type, Object target, BiConsumer<String, Object[]> tap) throws ClassNotFoundException {
        Class<?> binder = Class.forName(type);
        return Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (proxy, method, args) -> {
            tap.accept(method.getName(), args);
            return method.invoke(target, args);
        });
    }

    /** A queue item of the served 2 s WAV. */
    private static MediaBrowserCompat.MediaItem song(String title) {
        String url = server.url() + "/music/tone.wav";
        // Registering a 2000 ms duration for this data source lets ShadowMediaPlayer prepare and
        // play the song, and complete it after 2 s of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        return new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(title).setTitle(title)
                .setMediaUri(Uri.parse(url)).build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    private static void play(MediaBrowserCompat.MediaItem... songs) {
        // List.of gives an immutable queue. Index 0 selects the first song, and the play command
        // goes through the controller, which the relay passes to the session.
        MusicPlaybackHolder.getInstance().queue = List.of(songs);
        MusicPlaybackHolder.getInstance().currentIndex = 0;
        MusicPlayerConnection.getInstance().controller.getTransportControls().play();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(MusicActivity music, int id) {
        return ((TextView) music.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOpensOnHomeAndSearchesFromItsSheet() throws Exception {
        MusicActivity music = open();
        ViewPager2 pager = music.getBinding().viewPager;
        // The pager opens on page 1 of 4.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getItemCount());
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        music.getBinding().search.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.textInputEditText)).setText("晴天");
        // Searching closes the sheet, moves the pager to page 0, and shows the loading dialog
        // until the failed request ends.
        sheet.findViewById(R.id.button2).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(DialogUtils.loadingDialog.isShowing());
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
    }

    @Test
    public void homeOpensAPlaylistAChartOrAllPlaylists() throws Exception {
        MusicActivity music = open();
        ViewPager2 pager = music.getBinding().viewPager;
        // "f1" is ViewPager2's tag for page 1, the page the screen opens on.
        MusicTwoFragment home = (MusicTwoFragment) music.getSupportFragmentManager().findFragmentByTag("f1");
        ArrayList<HashMap<String, Object>> grid = new ArrayList<>();
        // Position 0 holds null and position 1 holds a count of 123456. The adapter shows that
        // count as 12万: 123456 / 10000 = 12.3456, and only the 12 is shown.
        grid.add(null);
        grid.add(new HashMap<>(Map.of("", "123456")));
        MusicPlayListAdapter adapter = new MusicPlayListAdapter(grid);
        adapter.setOnItemClickListener(new PlayListClickListener(6, home));
        home.binding.rv.setLayoutManager(new GridLayoutManager(music, 3));
        home.binding.rv.setAdapter(adapter);
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = home.binding.rv;
        // Clicking the null row leaves the pager on page 1. Clicking the second row moves it to
        // page 0, and that load shows and then hides the loading dialog.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("12万", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listencnt)).getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, pager.getCurrentItem());
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        // Calling the dispatcher directly with the second row's map shows the loading dialog
        // again.
        new ItemClickDispatcher(5, adapter).onItemClick(null, 0, grid.get(1));
        assertTrue(DialogUtils.loadingDialog.isShowing());
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        // Back on page 1, the first row's newGo view moves the pager to page 2.
        pager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newGo).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aQueuedSongPlaysPausesResumesAndTheNextFollowsAtCompletion() throws Exception {
        MusicActivity music = open();
        play(song("first"), song("second"));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(server.url() + "/music/tone.wav"), player.getDataSource());
        assertEquals("first", text(music, R.id.title));
        // The song plays for 1200 ms, then stays paused for 1000 ms that do not count. Another
        // 1000 ms brings playback to 2200 ms, past the 2000 ms length, so completion moves to the
        // second song at index 1 on the same player object.
        ShadowLooper.idleMainLooper(1200, MILLISECONDS);
        music.getBinding().play.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.twotone_play_arrow_24, shadowOf(music.getBinding().play.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        music.getBinding().play.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(State.STARTED, player.getState());
        assertEquals(R.drawable.twotone_pause_24, shadowOf(music.getBinding().play.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals("second", text(music, R.id.title));
        assertEquals(1, MusicPlaybackHolder.getInstance().currentIndex);
        assertEquals(State.STARTED, player.getState());
        // The more button shows the loading dialog.
        music.getBinding().more.performClick();
        assertTrue(DialogUtils.loadingDialog.isShowing());
        // 2000 ms more lets the second song end. With no third item, the playback state becomes
        // STOPPED and the button shows the play icon.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertEquals(PlaybackStateCompat.STATE_STOPPED, MusicPlayerConnection.getInstance().controller.getPlaybackState().getState());
        assertEquals(R.drawable.twotone_play_arrow_24, shadowOf(music.getBinding().play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lyricsOfThePlayingSongFollowItsTime() throws Exception {
        MusicActivity music = open();
        HashMap<String, Object> lyrics = new HashMap<>();
        // The [ti:] line carries no time. The other stamps put "first line, again" at 200 ms and
        // 1400 ms and "second line" at 800 ms. Before 200 ms the first line is shown; at 700 ms it
        // is still shown; at 1300 ms the second line is shown; at 1950 ms the first line is shown
        // again.
        lyrics.put("", "[ti:tone]\n[00:00.80]second line\n[00:00.20][00:01.40]first line, again\n");
        // The lyric text is placed in the screen's static playList before the single song is
        // queued.
        MusicActivity.playList = new ArrayList<>(List.of(lyrics));
        play(song("tone"));
        assertEquals("first line, again", text(music, R.id.lrcview));
        ShadowLooper.idleMainLooper(700, MILLISECONDS);
        assertEquals("first line, again", text(music, R.id.lrcview));
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        assertEquals("second line", text(music, R.id.lrcview));
        ShadowLooper.idleMainLooper(650, MILLISECONDS);
        assertEquals("first line, again", text(music, R.id.lrcview));
    }
}
