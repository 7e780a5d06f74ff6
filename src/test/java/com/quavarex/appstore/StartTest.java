/*
 * Robolectric tests of the start path against the test server. They cover the splash opening the
 * main screen with its pager and category tabs, the dialogs shown when all-files access is denied,
 * the home tab given an empty category list, and the splash ending on its error when the server is
 * unreachable. Each test starts from FirstActivity, either through launch or by building it
 * directly.
 */
package com.quavarex.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.adapter.PagerAdapter;
import com.quavarex.appstore.databinding.ActivityMainBinding;
import com.quavarex.appstore.fragment.HomeOneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheMainScreenWithTheServersCategories() {
        MainActivity main = launch().get();
        ActivityMainBinding binding = main.binding;
        // The main pager holds four pages.
        assertEquals(4, binding.viewpager.getAdapter().getCount());
        // Page 0 is the home fragment. Its category tabs fill in after an HTTP answer, so the test
        // waits for two.
        TabLayout categories = ((HomeOneFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(0)).binding.tab;
        idleUntil(() -> categories.getTabCount() == 2);
        assertEquals("精选应用", categories.getTabAt(0).getText().toString());
        assertEquals("网盘资源", categories.getTabAt(1).getText().toString());

        // The tools item selects page 2 and the first item returns the pager to page 0.
        binding.itemTools.performClick();
        assertEquals(2, binding.viewpager.getCurrentItem());
        binding.itemOne.performClick();
        assertEquals(0, binding.viewpager.getCurrentItem());
    }

    @Test
    public void withoutAllFilesAccessTheMainScreenAsksForItBeforeTheNoticeAndTheUpdate() {
        // Setting the manage-external-storage app op to errored makes all-files access missing for
        // this app.
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        appOps.setMode("android:manage_external_storage", Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = launch().get();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Three dialogs in order: index 0 is the access request, 1 the notice and 2 the update.
        assertEquals(3, dialogs.size());
        assertEquals("欢迎使用！新版本已上线，应用和资讯每日更新。",
                ((TextView) dialogs.get(1).findViewById(android.R.id.message)).getText().toString());
        // The server lets this update be put off: the back key may close it.
        assertTrue(shadowOf(dialogs.get(2)).isCancelable());
        ((AlertDialog) dialogs.get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive click on dialog 0 must start the system all-files access settings, checked
        // by the intent's action.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoCategoriesTheHomeTabShowsItsBannerAndNoTabs() {
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        idleUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        // appSort is emptied after the splash has loaded its data but before the main screen reads
        // it, so the home tab gets no categories.
        FirstActivity.data.put("appSort", new ArrayList<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        HomeOneFragment home = (HomeOneFragment) ((PagerAdapter) main.binding.viewpager.getAdapter()).getItem(0);
        // A set pager adapter marks that the home tab has finished building its pages.
        idleUntil(() -> home.binding.viewpager.getAdapter() != null);
        assertEquals(0, home.binding.tab.getTabCount());
    }

    @Test
    public void withoutStartUpDataTheSplashEndsOnItsErrorInsteadOfTheMainScreen() {
        // Nothing is expected to listen on port 1, and clearing appInfo removes the cached
        // start-up data, so the splash has nothing to go on.
        Application.server = "http://127.0.0.1:1";
        FirstActivity.appInfo.clear();
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        // A counter below 2 is taken as the splash having stopped trying. It must then have
        // started no screen and shown exactly one toast.
        idleUntil(() -> FirstActivity.getCounter(splash.get()) < 2);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
