package com.quavarex.appstore.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.AppDetailsActivity;
import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.adapter.DownloadAdapter;
import com.quavarex.appstore.adapter.PagerAdapter;
import com.quavarex.appstore.fragment.AppListFragment;
import com.quavarex.appstore.fragment.AppListFragment2;
import com.quavarex.appstore.fragment.HomeOneFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.ddfxk1.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.StorageUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import request.PayRequest;

/**
 * The store from the main screen: the home tab's banner and category tabs, a server category and a
 * cloud-disk category paging from the app server stand-in, a row opening its details (whose hidden
 * addresses take their failure paths), the in-app browser, and downloads.
 */
public class StoreTest extends AppTest {

    /** Runs the main looper, its clock going on (the refresh layout animates), until the condition holds. */
    static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's requests in flight have ended and their answers have been handled. */
    static void requestsEnd() {
        Dispatcher requests = ReflectionHelpers.<OkHttpClient>getStaticField(PayRequest.class, "CLIENT").dispatcher();
        settle(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        settle(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Pulls the list up for its next page, once the last pull has settled. */
    static void loadMore(SmartRefreshLayout srl) {
        settle(() -> srl.getState() == RefreshState.None);
        assertTrue(srl.autoLoadMore());
        settle(() -> srl.getState() != RefreshState.None);
    }

    @Test
    public void homeShowsTheBannerAndOneTabPerCategoryWithItsNewAppsBadge() {
        MainActivity main = launch().get();
        HomeOneFragment home = (HomeOneFragment) ((PagerAdapter) main.binding.viewpager.getAdapter()).getItem(0);
        // The cloud-disk list (the second tab, kept beside the first) counts its new apps once its first page is in.
        AppListFragment cloud = page(main, AppListFragment.class);
        settle(() -> rows(cloud.binding.rv) == 21 && home.binding.tab.getTabCount() == 2 && home.binding.tab.getTabAt(1).getBadge() != null);
        assertEquals(2, ((ViewPager2) home.binding.banner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals(20, home.binding.tab.getTabAt(1).getBadge().getNumber());

        // Opening the tab clears its badge; the next refresh finds no app it had not seen.
        home.binding.tab.getTabAt(1).select();
        settle(() -> home.binding.tab.getTabAt(1).getBadge() == null);
        settle(() -> cloud.binding.srl.getState() == RefreshState.None);
        RecyclerView.Adapter<?> before = cloud.binding.rv.getAdapter();
        cloud.binding.srl.autoRefresh();
        settle(() -> cloud.binding.rv.getAdapter() != before && cloud.binding.srl.getState() == RefreshState.None);
        assertNull(home.binding.tab.getTabAt(1).getBadge());
    }

    @Test
    public void aServerCategoryPagesItsAppsAndARowOpensTheirDetails() {
        MainActivity main = launch().get();
        AppListFragment2 apps = page(main, AppListFragment2.class);
        settle(() -> rows(apps.binding.rv) == 20);
        loadMore(apps.binding.srl);
        settle(() -> rows(apps.binding.rv) == 25);
        loadMore(apps.binding.srl);
        settle(() -> apps.binding.srl.getState() == RefreshState.None);
        assertEquals(25, rows(apps.binding.rv));
        // A pull to refresh starts again from the first page.
        apps.binding.srl.autoRefresh();
        settle(() -> rows(apps.binding.rv) == 20);

        // An app with a link and no browser type: its button opens the link, as its row does.
        apps.binding.rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.materialbutton1).performClick();
        assertEquals(server.url() + "/", shadowOf(main).getNextStartedActivity().getDataString());

        apps.binding.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDetailsActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("appid"));
        assertEquals("1", details.getStringExtra("sortid"));
        // The details' address is hidden: the request fails and the screen stays empty; a download its
        // page would start has no file name, which Aria refuses, and the downloads screen opens.
        AppDetailsActivity2 screen = Robolectric.buildActivity(AppDetailsActivity2.class, details).setup().get();
        requestsEnd();
        assertEquals("", ((android.widget.TextView) screen.findViewById(R.id.name)).getText().toString());
        WebView web = screen.findViewById(R.id.webview);
        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/app1.apk", "", "", "", 262144);
        assertEquals(DownloadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Aria.download(screen).getTotalTaskList() == null || Aria.download(screen).getTotalTaskList().isEmpty());
    }

    @Test
    public void aCloudDiskCategoryPagesTheFolderAndItsRowsOpenDetailsOrTheAdInTheBrowser() {
        MainActivity main = launch().get();
        AppListFragment cloud = page(main, AppListFragment.class);
        settle(() -> rows(cloud.binding.rv) == 21);
        loadMore(cloud.binding.srl);
        settle(() -> rows(cloud.binding.rv) == 31);
        loadMore(cloud.binding.srl);
        settle(() -> cloud.binding.srl.getState() == RefreshState.None);
        assertEquals(31, rows(cloud.binding.rv));

        // The ad row (no id) opens the in-app browser; the folder's rows open their details.
        RecyclerView list = cloud.binding.rv;
        Intent file = null;
        Intent browser = null;
        for (int i = 0; file == null || browser == null; i++) {
            int row = i;
            list.scrollToPosition(row);
            settle(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (BrowserActivity.class.getName().equals(next.getComponent().getClassName())) {
                browser = next;
            } else {
                file = next;
            }
        }
        assertEquals(AppDetailsActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(server.url() + "/s/folder1", file.getStringExtra("str"));
        assertTrue(file.getStringExtra("url").startsWith(server.url() + "/i"));
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.url() + "/", browser.getStringExtra("网址"));
        // The detail page's address is read under a hidden key: the screen opens and takes the failure path.
        Robolectric.buildActivity(AppDetailsActivity.class, file).setup();
        requestsEnd();

        // A folder whose page has no files gives no page to go on from: a pull for more ends at once.
        AppListFragment gone = new AppListFragment(102, server.url() + "/s/gone", false, -1);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commitNow();
        loadMore(gone.binding.srl);
        settle(() -> gone.binding.srl.getState() == RefreshState.None);

        BrowserActivity web = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        View page = ((android.view.ViewGroup) web.findViewById(R.id.root)).getChildAt(1);
        assertTrue(((android.view.ViewGroup) page).getChildAt(0) instanceof WebView);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theMainScreenMadeAgainKeepsBothCategoryPages() {
        ActivityController<MainActivity> screen = launch();
        AppListFragment cloud = page(screen.get(), AppListFragment.class);
        settle(() -> rows(cloud.binding.rv) == 21 && rows(page(screen.get(), AppListFragment2.class).binding.rv) == 20);
        // As a turn of the device does: the pages are made again from what they saved.
        screen.recreate();
        AppListFragment2 apps = page(screen.get(), AppListFragment2.class);
        settle(() -> rows(apps.binding.rv) == 20 && rows(page(screen.get(), AppListFragment.class).binding.rv) == 21);
    }

    @Test
    public void theDownloadsScreenListsADownloadThatPausesResumesEndsInAFileAndIsDeleted() {
        String folder = StorageUtils.externalStorageRoot() + "/脉动";
        StorageUtils.ensureDirectory(folder);
        ShadowStatFs.registerStats(StorageUtils.externalStorageRoot(), 1 << 20, 1 << 20, 1 << 20);
        MainActivity main = launch().get();
        // A download as the app starts them (its own start, from a details page, has a hidden file name).
        long task = Aria.download(main).load(server.url() + "/files/app2.apk").ignoreCheckPermissions().setFilePath(folder + "/app2.apk").create();
        main.binding.itemThree.performClick();
        MyFragment me = (MyFragment) ((PagerAdapter) main.binding.viewpager.getAdapter()).getItem(3);
        settle(() -> me.binding != null);
        me.binding.one.performClick();
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycer_view);
        assertEquals(1, rows(list));
        File file = new File(folder + "/app2.apk");

        // Pause once the row shows it running and its bytes come in (a stop sent before the transfer began
        // was seen to be lost by Aria), then resume it to the end.
        settle(() -> list.getChildCount() == 1 && shown(list) == DownloadEntity.STATE_RUNNING
                && Aria.download(screen).load(task).getEntity().getCurrentProgress() > 0);
        list.getChildAt(0).findViewById(R.id.bt).performClick();
        settle(() -> state(screen) == DownloadEntity.STATE_STOP);
        assertFalse(file.exists() && file.length() == 262144);
        list.getChildAt(0).findViewById(R.id.bt).performClick();
        settle(() -> state(screen) == DownloadEntity.STATE_COMPLETE);
        assertEquals(262144, file.length());

        list.getChildAt(0).findViewById(R.id.del).performClick();
        assertEquals(0, rows(list));
        settle(() -> !file.exists());
    }

    /** The state of the task as the row's button acts on it. */
    private static int shown(RecyclerView list) {
        View button = list.getChildAt(0).findViewById(R.id.bt);
        return ((DownloadAdapter.ActionClickListener) shadowOf(button).getOnClickListener()).entity.getState();
    }

    private static int state(DownloadActivity screen) {
        List<AbsEntity> tasks = Aria.download(screen).getTotalTaskList();
        return tasks == null || tasks.isEmpty() ? -100 : tasks.get(0).getState();
    }
}
