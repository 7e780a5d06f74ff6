/*
 * Listens for badge count changes and refreshes the given HomeOneFragment's view through its
 * static refreshView each time counts change.
 */
package app.home;

import com.quavarex.appstore.fragment.HomeOneFragment;

import badge.BadgeManager;

public final class HomeOneCallback implements BadgeManager.Callback {
   public final HomeOneFragment fragment;

   public HomeOneCallback(HomeOneFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCountsChanged() {
      HomeOneFragment.refreshView(fragment);
   }
}
