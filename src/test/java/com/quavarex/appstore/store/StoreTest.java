package com.quavarex.appstore.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.fragment.AppListFragment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class StoreTest extends AppTest {

    static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); } catch (RuntimeException e) { System.out.println("EXPLORE crash " + e); }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        run(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = launch().get();
        String dir = app.dialog.StorageUtils.externalStorageRoot() + "/dl";
        app.dialog.StorageUtils.ensureDirectory(dir);
        long id = com.arialyy.aria.core.Aria.download(main).load(server.url() + "/files/app2.apk").ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(dir + "/app2.apk").create();
        System.out.println("EXPLORE id " + id);
        main.binding.itemThree.performClick();
        com.quavarex.appstore.fragment.MyFragment me = (com.quavarex.appstore.fragment.MyFragment) ((com.quavarex.appstore.adapter.PagerAdapter) main.binding.viewpager.getAdapter()).getItem(3);
        run(() -> me.binding != null);
        me.binding.one.performClick();
        Intent downloads = shadowOf(main).getNextStartedActivity();
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, downloads).setup().get();
        RecyclerView rv = list.findViewById(com.quavarex.ddfxk1.R.id.recycer_view);
        for (int i = 0; i < 30; i++) {
            run(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            System.out.println("EXPLORE dl rows " + rv.getAdapter().getItemCount() + " " + (rv.getChildCount() > 0 ? ((android.widget.TextView) rv.getChildAt(0).findViewById(com.quavarex.ddfxk1.R.id.fileSize)).getText() + " state " + ((com.arialyy.aria.core.common.AbsEntity) com.arialyy.aria.core.Aria.download(list).getTotalTaskList().get(0)).getState() : "") + " file " + new java.io.File(dir + "/app2.apk").length());
            if (i == 5 && rv.getChildCount() > 0) rv.getChildAt(0).findViewById(com.quavarex.ddfxk1.R.id.bt).performClick();
            if (i == 12 && rv.getChildCount() > 0) rv.getChildAt(0).findViewById(com.quavarex.ddfxk1.R.id.bt).performClick();
        }
        rv.getChildAt(0).findViewById(com.quavarex.ddfxk1.R.id.del).performClick();
        run(() -> true);
        System.out.println("EXPLORE after del rows " + rv.getAdapter().getItemCount() + " file exists " + new java.io.File(dir + "/app2.apk").exists() + " tasks " + com.arialyy.aria.core.Aria.download(list).getTotalTaskList());
    }

    public void explore0() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = launch().get();
        AppListFragment2 apps = page(main, AppListFragment2.class);
        run(() -> apps.binding.rv.getAdapter() != null && apps.binding.rv.getChildCount() > 0);
        System.out.println("EXPLORE server rows " + apps.binding.rv.getAdapter().getItemCount() + " children " + apps.binding.rv.getChildCount());
        apps.binding.rv.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        System.out.println("EXPLORE details " + details);
        AppDetailsActivity2 screen = Robolectric.buildActivity(AppDetailsActivity2.class, details).setup().get();
        run(() -> true);
        android.webkit.WebView web = screen.findViewById(com.quavarex.ddfxk1.R.id.webview);
        String root = app.dialog.StorageUtils.externalStorageRoot();
        System.out.println("EXPLORE root " + root + " exists " + new java.io.File(root).exists());
        long id = com.arialyy.aria.core.Aria.download(screen).load(server.url() + "/files/app2.apk").ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(root + "/x/test.apk").create();
        System.out.println("EXPLORE direct id " + id + " " + com.arialyy.aria.core.Aria.download(screen).getTotalTaskList());
        shadowOf(web).getDownloadListener().onDownloadStart(server.url() + "/files/app1.apk", "ua", "", "application/vnd.android.package-archive", 262144);
        Intent downloads = shadowOf(screen).getNextStartedActivity();
        System.out.println("EXPLORE downloads " + downloads);
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, downloads).setup().get();
        RecyclerView rv = list.findViewById(com.quavarex.ddfxk1.R.id.recycer_view);
        for (int i = 0; i < 5; i++) {
            run(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(100); } catch (InterruptedException e) { }
            System.out.println("EXPLORE dl rows " + rv.getAdapter().getItemCount() + " " + (rv.getChildCount() > 0 ? ((android.widget.TextView) rv.getChildAt(0).findViewById(com.quavarex.ddfxk1.R.id.fileSize)).getText() : ""));
        }
        System.out.println("EXPLORE tasks " + com.arialyy.aria.core.Aria.download(list).getTotalTaskList());
    }
}
