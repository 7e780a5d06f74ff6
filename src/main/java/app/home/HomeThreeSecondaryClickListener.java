/*
 * For type 0, calls HomeThreeFragment.openDownload. For any other type, calls openTelegram. Each
 * gets the fragment and the clicked view.
 */
package app.home;

import android.view.View;

import com.quavarex.appstore.fragment.HomeThreeFragment;

public final class HomeThreeSecondaryClickListener implements View.OnClickListener {

   public final HomeThreeFragment fragment;
   public final int type;

   public HomeThreeSecondaryClickListener(HomeThreeFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(type) {
      case 0:
         HomeThreeFragment.openDownload(fragment, view);
         break;
      default:
         HomeThreeFragment.openTelegram(fragment, view);
      }

   }
}
