/*
 * Each test starts from a freshly launched main screen with the tools tab selected, opens one tool
 * screen through Robolectric and drives it by clicks, menu items and dialogs. The shared static
 * `main` ties the helpers together: `toolsTab` sets it, `open` uses it as the context of the
 * screen's intent, and `next` reads the activities that a screen started. Loading waits go through
 * `DialogUtils.loadingDialog`, which is static and shared across screens. Some tests instead fill
 * a screen's state directly through its static accessors.
 */
package com.quavarex.appstore.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.tools.AvatarActivity;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.IptvActivity;
import com.quavarex.appstore.activity.tools.IptvPlaylistCallback;
import com.quavarex.appstore.activity.tools.NewsActivity;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.activity.tools.QqBindingActivity;
import com.quavarex.appstore.activity.tools.RandomBeautiesActivity;
import com.quavarex.appstore.adapter.IptvAdapter;
import com.quavarex.appstore.fragment.ToolFragment;
import com.quavarex.ddfxk1.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.dialog.DialogUtils;
import app.music.listener.EventForwarder;

/**
 * The tools tab and the tools of its first part, each opened with the tab shown. Their hidden
 * addresses take their failure paths; the buyer-show API is answered by the app-server stand-in.
 */
public class ToolsTest extends AppTest {

    /**
     * Set by each `toolsTab` call, so it always refers to the most recently launched main screen;
     * the hub test reads the activities started from it.
     */
    private static MainActivity main;

    /**
     * Shows the tools tab on a new main screen and returns the first attached `ToolFragment`; it
     * throws `AssertionError` when none is attached after the looper idles.
     */
    private static ToolFragment toolsTab() {
        main = launch().get();
        main.binding.itemTools.performClick();
        // The click only queues the page change; idling the main looper lets the fragment attach
        // before the loop below searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Anything started during launch or the tab switch is dropped, so a later
        // `getNextStartedActivity` sees only what the test itself triggered.
        shadowOf(main).clearNextStartedActivities();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolFragment) {
                return (ToolFragment) fragment;
            }
        }
        throw new AssertionError("tools tab not shown");
    }

    /**
     * Builds the screen with an explicit intent and takes it through setup, then waits for the
     * loading dialog to close; the lambda dereferences `loadingDialog`, so it must already be
     * non-null by then.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        toolsTab();
        T activity = Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        return activity;
    }

    /**
     * Returns the class name of the next activity started from `activity`; if nothing was started,
     * `getNextStartedActivity` gives null and this throws `NullPointerException`.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubShowsItsFourteenToolsAndOpensDownloadsAndTheShareChooser() {
        ToolFragment tools = toolsTab();
        RecyclerView grid = tools.binding.rv;
        // Lays out the grid so that view holders exist, including the one at position 13 that is
        // checked below.
        layOut(grid);
        assertEquals(14, grid.getAdapter().getItemCount());
        assertNotNull(((ImageView) grid.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.icon)).getDrawable());
        tools.binding.iconDown.performClick();
        assertEquals(DownloadActivity.class.getName(), next(main));
        // The downloads intent was already consumed by `next(main)`, so this call reads only the
        // share intent.
        tools.binding.iconShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void randomVideosAskForAVideoAndTheSaveDialogDownloadsIt() {
        RandomBeautiesActivity screen = open(RandomBeautiesActivity.class);
        // Menu item 1 opens the save dialog; the idle lets it show before `getLatestDialog` reads
        // it. Its positive button leads to the downloads screen.
        shadowOf(screen).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DownloadActivity.class.getName(), next(screen));
        // No video came in (its address is hidden): the browser choice has no link to open.
        shadowOf(screen).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void buyerShowAsksForAPictureAndSavesTheOneShownAsPng() {
        BuyerWeifareActivity screen = open(BuyerWeifareActivity.class);
        // The stand-in API answers a picture of its own; Glide loads it into the screen.
        idleUntil(() -> screen.binding.img.getDrawable() instanceof BitmapDrawable);
        screen.binding.button2.performClick();
        // The picture is expected under the external storage root, in a folder named after
        // `app_name`.
        File dir = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name) + "/图片");
        idleUntil(() -> dir.list() != null && dir.list().length == 1);
        // The file name is "Image-" followed by three two-digit groups separated by dashes, ending
        // in ".png", for example Image-12-34-56.png.
        assertTrue(dir.list()[0].matches("Image-\\d\\d-\\d\\d-\\d\\d\\.png"));
        // With no picture shown, saving ends its wait and saves nothing.
        screen.binding.img.setImageDrawable(null);
        screen.binding.button2.performClick();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        assertEquals(1, dir.list().length);
    }

    @Test
    public void avatarsAskForTheirCategoriesAndTheToolbarGoesBack() {
        AvatarActivity screen = open(AvatarActivity.class);
        // No categories came in, so no tabs were added.
        assertEquals(0, screen.binding.tabs.getTabCount());
        // The toolbar's first child is clicked as its navigation button, which finishes the
        // screen.
        screen.binding.toolbar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dailyNewsAsksForTheNewsAndSwitchesToTheQuote() {
        NewsActivity screen = open(NewsActivity.class);
        screen.binding.b2.performClick();
        assertEquals(View.GONE, screen.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.linear2.getVisibility());
    }

    @Test
    public void qqLookupRefusesAnEmptyNumberAndSendsANumber() {
        QqBindingActivity screen = open(QqBindingActivity.class);
        // The dialog is captured so the test can tell whether a lookup was started: the empty
        // number gives one toast and the same dialog, while a real number replaces it.
        AlertDialog before = DialogUtils.loadingDialog;
        int toasts = ShadowToast.shownToastCount();
        screen.binding.fab.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertSame(before, DialogUtils.loadingDialog);

        screen.binding.textInputEditText1.setText("10001");
        screen.binding.fab.performClick();
        assertNotSame(before, DialogUtils.loadingDialog);
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
    }

    @Test
    public void iptvFiltersItsChannelsAndAChannelOpensTheLivePlayer() {
        IptvActivity screen = open(IptvActivity.class);
        // The channel list's address is hidden: typing and clearing before a list came in changes nothing.
        screen.binding.textInputEditText.setText("CC");
        screen.binding.textInputEditText.setText("");
        // Because no list has arrived, typing never creates an adapter.
        assertNull(IptvActivity.getIptvAdapter(screen));
        // The test fills the screen's channel maps (each keyed by the empty string, holding a URL)
        // and the raw lines, the first of which is a header line and the others "name,url" pairs.
        // It then installs an adapter over the maps so the filter has something to act on.
        ArrayList<HashMap<String, Object>> channels = IptvActivity.getListmap(screen);
        for (String url : new String[]{"http://127.0.0.1/cctv1.m3u8", "http://127.0.0.1/hunan.m3u8"}) {
            HashMap<String, Object> channel = new HashMap<>();
            channel.put("", url);
            channels.add(channel);
        }
        IptvActivity.setList(screen, new ArrayList<>(Arrays.asList("#EXTM3U", "CCTV1,http://127.0.0.1/cctv1.m3u8", "Hunan,http://127.0.0.1/hunan.m3u8")));
        IptvActivity.setIptvAdapter(screen, new IptvAdapter(channels));
        // Only one of the two lines contains "CCTV", so one row remains; clearing the text
        // restores both rows.
        screen.binding.textInputEditText.setText("CCTV");
        assertEquals(1, IptvActivity.getIptvAdapter(screen).getItemCount());
        screen.binding.textInputEditText.setText("");
        assertEquals(2, IptvActivity.getIptvAdapter(screen).getItemCount());

        // The click is fed to an `EventForwarder` built with 5 and an anonymous
        // `IptvPlaylistCallback` for row 0, which starts the live player.
        new EventForwarder(5, new IptvPlaylistCallback(screen) { }).onItemClick(screen.binding.rv, 0, channels.get(0));
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), live.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, live).setup().get();
        assertTrue(player.binding.videoView.isFullScreen());
        // The scale type is read by reflection from the video view's private field and must equal
        // 1.
        assertEquals(1, (int) ReflectionHelpers.getField(player.binding.videoView, "mCurrentScreenScaleType"));
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }
}
