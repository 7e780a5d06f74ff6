/*
 * Dismisses a bottom sheet through a static handler of MyFragment or MusicActivity, chosen by
 * type, passing the dialog and clicked view.
 */
package app.home;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.music.activity.MusicActivity;

public final class BottomSheetActionListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;
   public final int type;

   public BottomSheetActionListener(BottomSheetDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // type 0 routes to MyFragment. Any other value, not only 1, routes to MusicActivity.
      switch(type) {
      case 0:
         MyFragment.dismissDialog(dialog, view);
         break;
      default:
         MusicActivity.dismissSheet(dialog, view);
      }

   }
}
