/*
 * Drives the movie home, search, details and player screens under Robolectric. openHome launches
 * the main screen, switches it to the tools page, and discards the intents that switch started, so
 * each test reads only the intents its own screen starts. The home and search tests check tab,
 * fragment and toast counts along the failure paths. The details test walks from an episode row
 * through a confirm dialog to the player, and the player test checks that the address reaches the
 * video view and that the video plays through.
 */
package com.quavarex.appstore.movie;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.movie.activity.MovieActivity;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.movie.activity.MovieSearchActivity;
import com.quavarex.appstore.movie.fragment.MovieFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The movie screens, opened with the tools tab shown (the tiles' hidden names start nothing). The
 * addresses, keys and labels are hidden, so every list request takes its failure path; the details
 * screen gets its extras as a search result hands them on, and the player a video served on 127.0.0.1
 * (an MP4 without tracks: the player fetches it and plays it to its end).
 */
public class MovieTest extends AppTest {

    private static MovieActivity openHome() {
        MainActivity main = launch().get();
        main.binding.itemTools.performClick();
        // The tools page is item 2 of the main pager.
        assertEquals(2, main.binding.viewpager.getCurrentItem());
        // Clearing the queue keeps intents started by the tab switch from being mistaken for ones
        // started by the movie screens.
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(MovieActivity.class).setup().get();
    }

    @Test
    public void homeBuildsOnePagePerCategoryWhoseHiddenListStaysEmpty() {
        MovieActivity home = openHome();
        // The tabs arrive asynchronously; six are expected. FragmentStateAdapter tags its pages
        // "f" plus the item id, so "f0" names the first page once it is attached.
        idleUntil(() -> home.binding.tab.getTabCount() == 6);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f0") != null);
        MovieFragment page = (MovieFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // Waiting for the refresh to return to None shows that the failed request ended the
        // refresh. No adapter is ever set because no rows came back.
        idleUntil(() -> page.binding.srl.getState() == RefreshState.None);
        assertNull(page.binding.rv.getAdapter());
    }

    @Test
    public void searchRefusesAnEmptyKeywordOnBothScreensAndHandsAKeywordOn() {
        MovieActivity home = openHome();
        int toasts = ShadowToast.shownToastCount();
        // An empty keyword gives one toast and starts no activity.
        home.binding.fab.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.binding.textInputEditText.setText("流浪地球");
        home.binding.fab.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("流浪地球", search.getStringExtra(""));

        // Built without the intent, the search screen has no keyword and refuses with a second
        // toast. Its flRv list still holds 13 items, and the results pager stays unset.
        MovieSearchActivity screen = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(13, screen.binding.flRv.getAdapter().getItemCount());
        assertNull(screen.binding.viewPager.getAdapter());
    }

    @Test
    public void detailsListEpisodesAndPlayOpensThePlayer() {
        openHome();
        // The extra given here, "HD", is shown in the name view.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent().putExtra("", "HD")).setup().get();
        assertEquals("HD", details.binding.name.getText().toString());
        RecyclerView episodes = details.binding.rv;
        layOut(episodes);
        assertEquals(2, episodes.getAdapter().getItemCount());

        // Clicking the second of the two episode rows opens a confirm dialog. Its positive button
        // starts the player and dismisses the dialog.
        episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playerPlaysTheVideoServedOn127001() {
        String video = server.url() + "/movie/sample.mp4";
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("", video)).setup().get();
        VideoView view = player.binding.videoView;
        // mUrl is a private field of the video view; reading it by reflection shows that the
        // intent's address reached the view unchanged.
        assertEquals(video, ReflectionHelpers.getField(view, "mUrl"));
        playToTheEnd(view);
    }
}
