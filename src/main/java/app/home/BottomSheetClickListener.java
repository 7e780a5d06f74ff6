/*
 * Confirms a bottom sheet form by passing the stored target, binding, dialog and clicked view to a
 * static handler. The handler is confirmLockPassword on MyFragment or confirmSheetEdit on
 * MusicActivity, chosen by type.
 */
package app.home;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.databinding.DialogLockBinding;
import com.quavarex.appstore.databinding.DialogSheetEditBinding;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.music.activity.MusicActivity;

public final class BottomSheetClickListener implements View.OnClickListener {
   public final ViewBinding binding;
   public final BottomSheetDialog dialog;
   public final Object target;
   public final int type;

   public BottomSheetClickListener(Object target, ViewBinding binding, BottomSheetDialog dialog, int type) {
      this.type = type;
      this.target = target;
      this.binding = binding;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // For type 0, target must be a MyFragment and binding a DialogLockBinding. For any other
      // type they must be a MusicActivity and a DialogSheetEditBinding. Otherwise the casts throw
      // ClassCastException on click, not at construction.
      switch(type) {
      case 0:
         MyFragment.confirmLockPassword((MyFragment)target, (DialogLockBinding)binding, dialog, view);
         break;
      default:
         MusicActivity.confirmSheetEdit((MusicActivity)target, (DialogSheetEditBinding)binding, dialog, view);
      }

   }
}
