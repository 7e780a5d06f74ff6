/*
 * Music screen with four pages (song list, home, all playlists, lyrics) that opens on home, plus a
 * search sheet and a mini player. On init it connects a MediaBrowserCompat to MediaService. The
 * connection callback fills the shared queue and calls connectController, which builds the session
 * controller, registers MiniPlayerCallback and stores the controller in MusicPlayerConnection,
 * where the play button and the lyric timer read it. The static playList and mediaItemList outlive
 * the activity. onDestroy copies the queue back into mediaItemList, so the next instance
 * reconnects with it.
 */
package com.quavarex.appstore.music.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.search.ViewClickDispatcher;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMusicBinding;
import com.quavarex.appstore.databinding.DialogSheetEditBinding;
import com.quavarex.appstore.music.fragment.LrcFragment;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.MusicTwoFragment;
import com.quavarex.appstore.music.fragment.PlayListAllFragment;
import com.quavarex.appstore.music.notification.MediaService;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.home.BottomSheetActionListener;
import app.home.BottomSheetClickListener;
import app.home.BottomSheetShowListener;
import app.music.playback.MusicPlaybackHolder;
import app.playback.MusicPlayerConnection;

/**
 * The music screen: pages of songs (0), home (1), all playlists (2) and lyrics (3), a search sheet, and a mini
 * player that controls {@link MediaService} through its session.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /**
     * Song rows shared across instances; the mini player takes lyrics from the row at the queue's
     * current index, so rows line up with queue positions.
     */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();
    /**
     * Handed to MusicPlaybackHolder on connect and refreshed from it on destroy, so the queue
     * survives the screen being recreated.
     */
    public static List<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();

    public MusicListFragment musicListFragment;
    public LrcFragment lrcFragment;
    /**
     * Main-thread handler for the lyric timer; lrcRunnable is one fixed instance, so
     * removeCallbacks can find and cancel every posting of it.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable lrcRunnable = this::updateLrc;
    private final MiniPlayerCallback controllerCallback = new MiniPlayerCallback(this);
    private MediaBrowserCompat mediaBrowser;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        musicListFragment = new MusicListFragment();
        lrcFragment = new LrcFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(musicListFragment);
        fragments.add(new MusicTwoFragment());
        fragments.add(new PlayListAllFragment());
        fragments.add(lrcFragment);
        // Keeping all four pages alive lets the lyric page's view exist before it is shown, so
        // lyrics can load and tick while another page is visible.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new LanzouPagerAdapter(this, fragments));
        // Starts on page 1, home, without the scroll animation.
        binding.viewPager.setCurrentItem(1, false);
        binding.search.setOnClickListener(new ViewClickDispatcher(12, this));
        binding.play.setOnClickListener(new ViewClickDispatcher(12, this));
        // Connecting is asynchronous; the controller only exists after
        // MediaBrowserConnectionCallback.onConnected calls connectController.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaService.class), new MediaBrowserConnectionCallback(this), null);
        mediaBrowser.connect();
    }

    public ActivityMusicBinding getBinding() {
        return binding;
    }

    /** Once the browser is connected: the session's controller, for the song lists and the mini player. */
    public void connectController() {
        // The session token only exists once the browser is connected, so this must not run
        // earlier.
        MediaControllerCompat controller = new MediaControllerCompat(this, mediaBrowser.getSessionToken());
        controller.registerCallback(controllerCallback);
        MusicPlayerConnection.getInstance().controller = controller;
        // Replaying the current metadata and state updates the mini player for a song already
        // playing when the screen opens; metadata is skipped if none is set yet, and a null state
        // shows as not playing.
        if (controller.getMetadata() != null) {
            controllerCallback.onMetadataChanged(controller.getMetadata());
        }
        controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
    }

    private void updateLrc() {
        PlaybackStateCompat state = MusicPlayerConnection.getInstance().controller.getPlaybackState();
        if (lrcFragment.lrcView != null) {
            // Extrapolates from the last reported position; for example, 60000 ms reported 1500 ms
            // ago at speed 1.0 gives 61500 ms.
            lrcFragment.lrcView.updateTime(state.getPosition() + (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed()));
        }
        // Reposts itself every 300 ms until MiniPlayerCallback or onDestroy removes it.
        handler.postDelayed(lrcRunnable, 300);
    }

    /**
     * The play button toggles according to the controller's current state; any other view opens
     * the search sheet.
     */
    public static void onViewClicked(MusicActivity activity, View view) {
        if (view.getId() == R.id.play) {
            MediaControllerCompat controller = MusicPlayerConnection.getInstance().controller;
            // Before the browser connects there is no controller, so the click does nothing.
            if (controller == null) {
                return;
            }
            if (controller.getPlaybackState() != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                controller.getTransportControls().pause();
            } else {
                controller.getTransportControls().play();
            }
            return;
        }
        // Each click builds a fresh sheet from its layout, with its own background, style and
        // window animation.
        DialogSheetEditBinding sheetBinding = DialogSheetEditBinding.inflate(LayoutInflater.from(activity.context));
        MaterialCardView root = sheetBinding.getRoot();
        root.setBackground(ContextCompat.getDrawable(activity.context, R.drawable.bottom_background));
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.BottomSheetEdit);
        dialog.setContentView(root);
        sheetBinding.button1.setOnClickListener(new BottomSheetActionListener(dialog, 1));
        sheetBinding.button2.setOnClickListener(new BottomSheetClickListener(activity, sheetBinding, dialog, 1));
        dialog.setOnShowListener(new BottomSheetShowListener(dialog, 1));
        Window window = dialog.getWindow();
        // Fails at once if the dialog has no window, before the animation is set on it.
        Objects.requireNonNull(window);
        window.setWindowAnimations(R.style.BottomSheetAnimation);
        dialog.show();
    }

    /** The search sheet's confirm: the songs for its keyword on the song page. */
    public static void confirmSheetEdit(MusicActivity activity, DialogSheetEditBinding sheetBinding, BottomSheetDialog dialog, View view) {
        // Switches to the song page before the search starts, so the search runs on the page that
        // shows the results.
        dialog.dismiss();
        activity.binding.viewPager.setCurrentItem(0);
        activity.musicListFragment.searchSong(String.valueOf(sheetBinding.textInputEditText.getText()));
    }

    public static void onEditSheetClick(MusicActivity activity, DialogSheetEditBinding sheetBinding, BottomSheetDialog dialog, View view) {
        confirmSheetEdit(activity, sheetBinding, dialog, view);
    }

    public static void dismissSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void handleClick(BottomSheetDialog dialog, View view) {
        dismissSheet(dialog, view);
    }

    public static void onSheetItemClick(MusicActivity activity, BottomSheetDialog dialog, View view) {
        dismissSheet(dialog, view);
    }

    public static void handleSheetClick(MusicActivity activity, BottomSheetDialog dialog, View view) {
        onSheetItemClick(activity, dialog, view);
    }

    /**
     * Expands the sheet fully when it is shown instead of stopping at its peek height;
     * design_bottom_sheet is the Material dialog's sheet container.
     */
    public static void expandBottomSheet(BottomSheetDialog dialog, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onDestroy() {
        // Stops the lyric timer and detaches the mini player first, so no update reaches the
        // destroyed screen; then saves the queue for the next instance before disconnecting.
        handler.removeCallbacks(lrcRunnable);
        if (MusicPlayerConnection.getInstance().controller != null) {
            MusicPlayerConnection.getInstance().controller.unregisterCallback(controllerCallback);
        }
        mediaItemList = MusicPlaybackHolder.getInstance().queue;
        mediaBrowser.disconnect();
        super.onDestroy();
    }
}
