package com.quavarex.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.tabs.TabLayout;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.adapter.PagerAdapter;
import com.quavarex.appstore.databinding.ActivityMainBinding;
import com.quavarex.appstore.fragment.HomeOneFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheMainScreenWithTheServersCategories() {
        MainActivity main = launch().get();
        ActivityMainBinding binding = main.binding;
        assertEquals(4, binding.viewpager.getAdapter().getCount());
        TabLayout categories = ((HomeOneFragment) ((PagerAdapter) binding.viewpager.getAdapter()).getItem(0)).binding.tab;
        idleUntil(() -> categories.getTabCount() == 2);
        assertEquals("精选应用", categories.getTabAt(0).getText().toString());
        assertEquals("网盘资源", categories.getTabAt(1).getText().toString());

        binding.itemTools.performClick();
        assertEquals(2, binding.viewpager.getCurrentItem());
        binding.itemOne.performClick();
        assertEquals(0, binding.viewpager.getCurrentItem());
    }

    @Test
    public void withoutStartUpDataTheSplashEndsOnItsErrorInsteadOfTheMainScreen() {
        Application.server = "http://127.0.0.1:1";
        FirstActivity.appInfo.clear();
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        idleUntil(() -> FirstActivity.getCounter(splash.get()) < 2);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
