/*
 * A Runnable that carries four lists. When run, it passes them with the fragment to
 * HomeOneFragment.updateData in the order first, second, third, fourth.
 */
package app.home;

import com.quavarex.appstore.fragment.HomeOneFragment;

import java.util.ArrayList;
import java.util.List;

public final class HomeOneUpdateTask implements Runnable {
   /**
    * Field declaration order differs from the constructor's, and run passes the lists in
    * constructor order.
    */
   public final List firstList;
   public final ArrayList thirdList;
   public final HomeOneFragment fragment;
   public final List fourthList;
   public final List secondList;

   public HomeOneUpdateTask(HomeOneFragment fragment, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList) {
      this.fragment = fragment;
      this.firstList = firstList;
      this.secondList = secondList;
      this.thirdList = thirdList;
      this.fourthList = fourthList;
   }

   @Override
   public final void run() {
      HomeOneFragment.updateData(fragment, firstList, secondList, thirdList, fourthList);
   }
}
