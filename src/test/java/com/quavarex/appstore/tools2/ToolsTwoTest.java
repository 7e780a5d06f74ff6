/*
 * Each test launches the main screen, switches to the tools tab (page 2 of the pager) and builds
 * one tool screen from an intent, then checks its input checks, its failure toasts or the URL its
 * web view loaded. The shared helpers `open`, `parse` and the two `page` overloads reach private
 * state by reflection where the screens expose no getter. Waits end when the static
 * `DialogUtils.loadingDialog` stops showing.
 */
package com.quavarex.appstore.tools2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.just.agentweb.AgentWeb;
import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.tools.GameActivity;
import com.quavarex.appstore.activity.tools.GameBrowserActivity;
import com.quavarex.appstore.activity.tools.GameSearchActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.VideoParseActivity;
import com.quavarex.appstore.activity.tools.VideoParseBrowserActivity;
import com.quavarex.appstore.fragment.GameFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.dialog.DialogUtils;

/**
 * Video parsing, the site browser, short videos and games, each opened with the tools tab shown (the
 * tiles' hidden names start nothing). Hidden addresses take their failure paths; the parse API and
 * the pages the browsers load are served on 127.0.0.1.
 */
public class ToolsTwoTest extends AppTest {

    /**
     * `setClass` keeps the caller's extras, such as the empty-key URL the browsers read, and only
     * sets the target screen; main is the context of that intent.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        MainActivity main = launch().get();
        main.binding.itemTools.performClick();
        assertEquals(2, main.binding.viewpager.getCurrentItem());
        return Robolectric.buildActivity(screen, intent.setClass(main, screen)).setup().get();
    }

    /**
     * Enters the link, taps the action button and waits until the loading dialog closes. At that
     * point the request has ended and the screen has shown its result or its failure.
     */
    private static void parse(VideoParseActivity screen, String link) {
        screen.binding.textInputEditText.setText(link);
        screen.binding.fab.performClick();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
    }

    /**
     * Reads the private `mAgentWeb` field by reflection and returns its `WebView`; a screen
     * without that field makes `ReflectionHelpers` throw.
     */
    private static WebView page(Activity browser) {
        return ReflectionHelpers.<AgentWeb>getField(browser, "mAgentWeb").getWebCreator().getWebView();
    }

    /**
     * Reads the fragment's private `pageOffset` field.
     */
    private static int page(GameFragment list) {
        return ReflectionHelpers.getField(list, "pageOffset");
    }

    @Test
    public void videoParseRefusesAnEmptyLinkAndPlaysAndOpensTheLinkOfAParseAnswer() {
        VideoParseActivity screen = open(VideoParseActivity.class, new Intent());
        screen.binding.fab.performClick();
        assertTrue(screen.binding.textInputLayout.isErrorEnabled());

        // The parse route is given the video page's address as its url parameter; its answer
        // carries `/movie/sample.mp4`, which the screen shows and sets on the video view.
        parse(screen, server.url() + "/tools/parse?url=" + server.url() + "/tools/video");
        String video = server.url() + "/movie/sample.mp4";
        assertEquals(View.VISIBLE, screen.binding.layout.getVisibility());
        assertEquals(video, ReflectionHelpers.getField(screen.binding.videoview, "mUrl"));
        playToTheEnd(screen.binding.videoview);
        screen.binding.button2.performClick();
        // The second button opens the parsed video link itself as the intent's data.
        assertEquals(video, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoParseGivesItsFailureForABadLinkAnAnswerWithoutALinkAndAPageThatIsNoAnswer() {
        VideoParseActivity screen = open(VideoParseActivity.class, new Intent());
        // Three failing inputs: text that is not a link, a parse whose answer has no link, and a
        // page that is not a parse answer. Each must add exactly two toasts, and the link is
        // passed as the assertion message so a failure names its input.
        for (String link : new String[]{"abc", server.url() + "/tools/parse?url=" + server.url() + "/tools/game", server.url() + "/tools/video"}) {
            int toasts = ShadowToast.shownToastCount();
            parse(screen, link);
            assertEquals(link, toasts + 2, ShadowToast.shownToastCount());
        }
        assertEquals(View.GONE, screen.binding.layout.getVisibility());
    }

    @Test
    public void siteListOpensTheBrowserWhichLoadsItsPageAndSendsItForParsing() {
        VideoParseActivity screen = open(VideoParseActivity.class, new Intent());
        RecyclerView sites = screen.binding.moviesRv;
        layOut(sites);
        assertEquals(4, sites.getAdapter().getItemCount());
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VideoParseBrowserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The browser is built directly, with the site in the empty-key extra, instead of from the
        // row's intent.
        String site = server.url() + "/tools/video";
        VideoParseBrowserActivity browser = Robolectric.buildActivity(VideoParseBrowserActivity.class,
                new Intent().putExtra("", site)).setup().get();
        assertEquals(site, shadowOf(page(browser)).getLastLoadedUrl());
        int toasts = ShadowToast.shownToastCount();
        // Menu item 1 then the dialog's positive button sends the loaded page for parsing, which
        // ends with two toasts.
        shadowOf(browser).clickMenuItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !DialogUtils.loadingDialog.isShowing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void shortVideoRefusesAnEmptyLinkAndAnEmptyApiListGivesItsMessage() {
        ShortVideoActivity screen = open(ShortVideoActivity.class, new Intent());
        screen.binding.fab.performClick();
        assertTrue(screen.binding.textInputLayout.isErrorEnabled());

        int toasts = ShadowToast.shownToastCount();
        // A non-empty link passes the input check; the API list is empty, so one toast is shown
        // and the result area stays invisible.
        screen.binding.textInputEditText.setText("https://v.douyin.com/abc/");
        screen.binding.fab.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.INVISIBLE, screen.binding.linear.getVisibility());
    }

    @Test
    public void gameTabsAskForTheirFirstPageAndTheMenuOpensTheSearch() {
        GameActivity games = open(GameActivity.class, new Intent());
        assertEquals(6, games.binding.tab.getTabCount());
        idleUntil(() -> games.getSupportFragmentManager().getFragments().stream().anyMatch(GameFragment.class::isInstance));
        GameFragment first = (GameFragment) games.getSupportFragmentManager().getFragments().stream().filter(GameFragment.class::isInstance).findFirst().get();
        // The wait ends once the first page request has settled with the offset still 0.
        idleUntil(() -> first.binding.srl.getState() == RefreshState.None && page(first) == 0);

        shadowOf(games).clickMenuItem(0);
        assertEquals(GameSearchActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameSearchRefusesAnEmptyNameAndLoadsTheSearchPage() {
        GameSearchActivity search = open(GameSearchActivity.class, new Intent());
        // The search is started by the text field's end icon, not by a separate button.
        View searchIcon = search.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        int toasts = ShadowToast.shownToastCount();
        searchIcon.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        search.binding.textInputEditText.setText("植物");
        searchIcon.performClick();
        assertTrue(DialogUtils.loadingDialog.isShowing());
        // The web view is handed the raw name as its URL, and the loading dialog is left showing.
        assertEquals("植物", shadowOf(ReflectionHelpers.<WebView>getField(search, "webView")).getLastLoadedUrl());
    }

    @Test
    public void gameBrowserLoadsTheGamesPage() {
        String game = server.url() + "/tools/game";
        // The games page's address travels in the empty-key extra.
        GameBrowserActivity browser = open(GameBrowserActivity.class, new Intent().putExtra("", game));
        assertEquals(game, shadowOf(page(browser)).getLastLoadedUrl());
    }
}
