package com.quavarex.appstore.store;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.AppTest;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.adapter.PagerAdapter;
import com.quavarex.appstore.fragment.AppListFragment;
import com.quavarex.appstore.fragment.AppListFragment2;
import com.quavarex.appstore.fragment.HomeOneFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

public class StoreTest extends AppTest {

    static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); } catch (RuntimeException e) { System.out.println("EXPLORE crash " + e); }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void explore() {
        org.robolectric.android.controller.ActivityController<com.quavarex.appstore.activity.FirstActivity> splash = org.robolectric.Robolectric.buildActivity(com.quavarex.appstore.activity.FirstActivity.class).setup();
        idleUntil(() -> !com.quavarex.appstore.activity.FirstActivity.data.isEmpty());
        androidx.appcompat.app.AppCompatActivity main = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        main.setTheme(com.quavarex.ddfxk1.R.style.AppTheme);
        HomeOneFragment home = new HomeOneFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        run(() -> home.binding.tab.getTabCount() == 2);
        System.out.println("EXPLORE banner items " + home.binding.banner.getCurrentItem());
        AppListFragment2 server = (AppListFragment2) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AppListFragment2).findFirst().get();
        run(() -> server.binding != null && server.binding.rv.getAdapter() != null);
        System.out.println("EXPLORE server rows " + server.binding.rv.getAdapter().getItemCount());
        AppListFragment cloud = (AppListFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AppListFragment).findFirst().get();
        run(() -> cloud.binding != null && cloud.binding.rv.getAdapter() != null);
        System.out.println("EXPLORE cloud rows " + cloud.binding.rv.getAdapter().getItemCount());
        server.binding.srl.autoLoadMore();
        run(() -> server.binding.rv.getAdapter().getItemCount() > 20);
        System.out.println("EXPLORE server rows after more " + server.binding.rv.getAdapter().getItemCount() + " " + server.binding.srl.getState());
        cloud.binding.srl.autoLoadMore();
        run(() -> cloud.binding.rv.getAdapter().getItemCount() > 21);
        System.out.println("EXPLORE cloud rows after more " + cloud.binding.rv.getAdapter().getItemCount() + " " + cloud.binding.srl.getState());
        for (int i = 0; i < 2; i++) System.out.println("EXPLORE badge " + i + " " + (home.binding.tab.getTabAt(i).getBadge() == null ? "none" : home.binding.tab.getTabAt(i).getBadge().getNumber()));
    }
}
