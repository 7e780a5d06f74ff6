package app.home;

import android.view.View;

import com.quavarex.appstore.fragment.HomeTwoFragment;

import player.MusicManager;

public final class HomeTwoClickListener implements View.OnClickListener {
   public final int type;

   public HomeTwoClickListener(int type) {
      this.type = type;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      switch(type) {
      case 0:
         HomeTwoFragment.onChipClick(view);
         break;
      default:
         MusicManager.getInstance().controller
         .getTransportControls()
         .controls
         .skipToNext();
      }

   }
}
