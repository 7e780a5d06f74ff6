/*
 * Builds the home screen's banner carousel and tabbed app-list pages from the "appSort" and
 * "banner" entries of FirstActivity.data, and shows a count badge on each tab. lazyLoad parses
 * both entries, then a single worker thread turns banner maps into BannerData and creates one list
 * fragment per sort, and HomeOneUpdateTask is posted to the UI thread with the results. Badge
 * counts are read from the static BadgeManager.counts map, keyed by tab position. Listeners
 * registered in BadgeManager.listeners redraw the badges, and selecting a page fades out and
 * clears that tab's badge. onDestroyView removes the listeners and the page callback again.
 */
package com.quavarex.appstore.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.adapter.BannerAdapter;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.bean.AppSort;
import com.quavarex.appstore.bean.BannerData;
import com.quavarex.appstore.databinding.FragmentHomeOneBinding;
import com.quavarex.ddfxk1.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import badge.BadgeManager;
import badge.CallbackPredicate;
import app.home.HomeOneCallback;
import app.home.HomeOneUpdateTask;
import json.JsonUtils;
import reflect.TypeToken;
import tabs.TabTitleStrategy;

public class HomeOneFragment
  extends BaseFragment<FragmentHomeOneBinding>
{
  /**
   * Held so onDestroyView can unregister the same instance; it is null before setupPages runs and
   * after unregistering.
   */
  private ViewPager2.OnPageChangeCallback pageChangeCallback;

  // BadgeManager holds its listeners weakly; these keep them alive as long as this screen.
  private BadgeManager.Listener badgeListener;

  /**
   * Assigned in lazyLoad, and each call replaces the previous reference.
   */
  private HomeOneCallback badgeCallback;
  
  /**
   * A visible badge fades from alpha 1 to 0 over 300 ms before it is hidden, removed and its count
   * cleared. A hidden or absent badge has its count cleared at once. Nothing at all is cleared
   * when the binding, the tab layout or the tab at position is missing.
   */
  private void clearBadgeWithFadeOut(int position)
  {
    if (binding != null)
    {
      TabLayout tabLayout = binding.tab;
      if (tabLayout != null)
      {
        final TabLayout.Tab tabItem = tabLayout.getTabAt(position);
        if (tabItem == null) {
          return;
        }
        final BadgeDrawable badge = tabItem.getBadge();
        if ((badge != null) && (badge.isVisible()))
        {
          ObjectAnimator animator = ObjectAnimator.ofFloat(badge, "alpha", 1.0F, 0.0F);
          animator.setDuration(300L);
          animator.start();
          // The end callback still fires even though it is added after start(), because a 300 ms
          // animation cannot end within the start() call.
          animator.addListener(new AnimatorListenerAdapter()
          {
            @Override
            public final void onAnimationEnd(Animator animation)
            {
              badge.setVisible(false);
              tabItem.removeBadge();
              BadgeManager.clear(position);
            }
          });
          return;
        }
        BadgeManager.clear(position);
      }
    }
  }
  
  /**
   * Runs on the executor thread. Each banner field goes through String.valueOf, so a missing key
   * becomes the text "null". A sort whose getCloudDisk is true gets an AppListFragment; any other
   * sort gets an AppListFragment2. The loop index is passed as the page position, which matches
   * the tab position that badge counts are keyed by.
   */
  private void buildPages(ArrayList bannerMaps, ArrayList sorts)
  {
    ArrayList banners = new ArrayList<>();
    for (int index = 0; index < bannerMaps.size(); index++)
    {
      BannerData data = new BannerData();
      data.setImagePath(String.valueOf(((HashMap)bannerMaps.get(index)).get("img")));
      data.setUrl(String.valueOf(((HashMap)bannerMaps.get(index)).get("url")));
      data.setTitle(String.valueOf(((HashMap)bannerMaps.get(index)).get("title")));
      banners.add(data);
    }
    ArrayList fragments = new ArrayList<>();
    ArrayList titles = new ArrayList<>();
    BadgeManager.Listener listener = () -> onBadgeCountChanged();
    badgeListener = listener;
    ArrayList listeners = BadgeManager.listeners;
    // Registration happens on the worker thread, so the shared list is locked while the entry is
    // added.
    synchronized (listeners)
    {
      listeners.add(new WeakReference(listener));
    }
    for (int i = 0; i < sorts.size(); i++)
    {
      AppSort sort = (AppSort)sorts.get(i);
      titles.add(String.valueOf(sort.getTitle()));
      fragments.add(sort.getCloudDisk()
        ? new AppListFragment(sort.getSortId(), sort.getUrl(), sort.getVip(), i)
        : new AppListFragment2(String.valueOf(sort.getId()), String.valueOf(sort.getSortId()), i));
    }
    // Views may only be touched on the main thread, so the built lists are handed over through
    // runOnUiThread.
    context.runOnUiThread(new HomeOneUpdateTask(this, banners, fragments, sorts, titles));
  }
  
  /**
   * Applies each tab's count from BadgeManager.counts, where a missing entry counts as 0. A
   * positive count shows a badge; zero or less removes it.
   */
  private void updateTabBadges()
  {
    if (binding != null)
    {
      TabLayout tabLayout = binding.tab;
      if (tabLayout != null)
      {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++)
        {
          TabLayout.Tab tabItem = binding.tab.getTabAt(i);
          if (tabItem != null)
          {
            int count = BadgeManager.counts.getOrDefault(i, 0);
            if (count > 0)
            {
              BadgeDrawable badge = tabItem.getOrCreateBadge();
              badge.setNumber(count);
              // With three characters the badge shows numbers up to 99, so a count of 150 is shown
              // as "99+".
              badge.setMaxCharacterCount(3);
              badge.setBackgroundColor(getColorCompat(R.color.badge_bg));
              badge.setBadgeTextColor(getColorCompat(R.color.badge_text));
              badge.setVisible(true);
            }
            else
            {
              tabItem.removeBadge();
            }
          }
        }
      }
    }
  }
  
  @ColorInt
  private int getColorCompat(@ColorRes int colorRes)
  {
    // Context.getColor(int) only exists from API 23; older devices fall back to the Resources
    // method.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return requireContext().getColor(colorRes);
    }
    return requireContext().getResources().getColor(colorRes);
  }
  
  private void onBadgeCountChanged()
  {
    updateTabBadges();
  }
  
  /**
   * titles must hold an entry for every tab position, or get throws.
   */
  private static void configureTab(List titles, TabLayout.Tab tab, int position)
  {
    tab.setText((CharSequence)titles.get(position));
  }
  
  private void setupPages(List banners, List fragments, ArrayList sorts, List titles)
  {
    // The banner is tied to this fragment's lifecycle.
    binding.banner.setAdapter(new BannerAdapter())
      .setLifecycleRegistry(getLifecycle()).create(banners);
    FragmentActivity activity = requireActivity();
    LanzouPagerAdapter adapter = new LanzouPagerAdapter(activity, fragments);
    binding.viewpager.setAdapter(adapter);
    // Keeps every category page alive off-screen. Math.max keeps the value at 1 or more, because
    // ViewPager2 rejects 0 when sorts is empty.
    binding.viewpager.setOffscreenPageLimit(Math.max(1, sorts.size()));
    TabLayout tabLayout = binding.tab;
    ViewPager2 viewpager = binding.viewpager;
    TabTitleStrategy strategy = new TabTitleStrategy(8, titles);
    new TabLayoutMediator(tabLayout, viewpager, strategy).attach();
    pageChangeCallback = new ViewPager2.OnPageChangeCallback()
    {
      @Override
      public final void onPageSelected(int position)
      {
        HomeOneFragment.runClearBadge(HomeOneFragment.this, position);
      }
    };
    binding.viewpager.registerOnPageChangeCallback(pageChangeCallback);
    // Runs after attach so the tabs exist when their badges are applied.
    updateTabBadges();
  }
  
  public static void applyTabTitle(List titles, TabLayout.Tab tab, int position)
  {
    configureTab(titles, tab, position);
  }
  
  /**
   * Static bridges to the private methods; each one only forwards its arguments.
   */
  public static void runSetupPages(HomeOneFragment fragment, List banners, List fragments, ArrayList sorts, List titles)
  {
    fragment.setupPages(banners, fragments, sorts, titles);
  }
  
  // HomeOneUpdateTask: the pages built on the worker thread go up on the UI thread
  public static void updateData(HomeOneFragment fragment, List banners, List fragments, ArrayList sorts, List titles)
  {
    runSetupPages(fragment, banners, fragments, sorts, titles);
  }
  
  // HomeOneCallback: a tab's new-app count changed
  public static void refreshView(HomeOneFragment fragment)
  {
    runUpdateTabBadges(fragment);
  }
  
  public static void runClearBadge(HomeOneFragment fragment, int position)
  {
    fragment.clearBadgeWithFadeOut(position);
  }
  
  public static void runUpdateTabBadges(HomeOneFragment fragment)
  {
    fragment.updateTabBadges();
  }
  
  @Override
  @SuppressLint("SimpleDateFormat")
  public void lazyLoad()
  {
    // Fades the whole view in over one second.
    ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0.0F, 1.0F).setDuration(1000L).start();
    HomeOneCallback callback = new HomeOneCallback(this);
    badgeCallback = callback;
    ArrayList listeners = BadgeManager.listeners;
    synchronized (listeners)
    {
      listeners.add(new WeakReference(callback));
    }
    try
    {
      // Serialising to JSON and parsing back turns the untyped map values into typed lists. Any
      // failure is only printed, and no pages get built.
      ArrayList sorts = (ArrayList)new JsonUtils().fromJson(new JsonUtils().toJson(FirstActivity.data.get("appSort")),
        new TypeToken<ArrayList<AppSort>>() {}.type);
      ArrayList banners = (ArrayList)new JsonUtils().fromJson(new JsonUtils().toJson(FirstActivity.data.get("banner")),
        new TypeToken<ArrayList<HashMap<String, Object>>>() {}.type);
      ExecutorService executor = Executors.newSingleThreadExecutor();
      executor.execute(() -> buildPages(banners, sorts));
      // shutdown lets the one queued task finish and then ends the thread.
      executor.shutdown();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // A fresh callback for this fragment, used only to match the registered entries.
    HomeOneCallback callback = new HomeOneCallback(this);
    ArrayList listeners = BadgeManager.listeners;
    synchronized (listeners)
    {
      // Drops every registered entry matching this fragment's callback, and its pages' badge
      // listener, so a rebuilt view does not leave stale entries behind.
      androidx.appcompat.app.ListUtils.removeIf(listeners, new CallbackPredicate(callback));
      listeners.removeIf(entry -> ((WeakReference) entry).get() == badgeListener);
    }
    // The callback is unregistered only while the binding exists; otherwise the field keeps its
    // value.
    if (pageChangeCallback != null)
    {
      if (binding != null)
      {
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback);
        pageChangeCallback = null;
      }
    }
  }
  
  @Override
  public void onHidden() {}
  
  @Override
  public void onInitView(Bundle bundle, FragmentHomeOneBinding binding, FragmentActivity activity) {}
  
  @Override
  public void onShow()
  {
    // Each time the screen is shown it fades in again and reapplies the status and navigation bar
    // colours; init() applies the settings made above it.
    ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0.0F, 1.0F).setDuration(1000L).start();
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.statusBarColor(com.just.agentweb.R.color.white);
    immersionBar.navigationBarColor(R.color.tabback);
    immersionBar.autoDarkModeEnable(true);
    immersionBar.init();
  }
}
