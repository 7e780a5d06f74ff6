/*
 * When the bottom sheet appears, hands the stored dialog and the shown interface to
 * expandBottomSheet on MyFragment for type 0 or on MusicActivity for any other type.
 */
package app.home;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.music.activity.MusicActivity;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
   public final BottomSheetDialog dialog;
   public final int type;

   public BottomSheetShowListener(BottomSheetDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      // Runs on every show of the dialog, so showing it again repeats the call.
      switch(type) {
      case 0:
         MyFragment.expandBottomSheet(this.dialog, dialogInterface);
         break;
      default:
         MusicActivity.expandBottomSheet(this.dialog, dialogInterface);
      }

   }
}
