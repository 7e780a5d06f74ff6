/*
 * For type 0, forwards the clicked view to HomeTwoFragment.onChipClick. For any other type, tells
 * the shared MusicPlayerConnection's media controller to skip to the next item.
 */
package app.home;

import android.view.View;

import com.quavarex.appstore.fragment.HomeTwoFragment;

import app.playback.MusicPlayerConnection;

public final class HomeTwoClickListener implements View.OnClickListener {
   public final int type;

   public HomeTwoClickListener(int type) {
      this.type = type;
   }

   @Override
   public final void onClick(View view) {
      switch(type) {
      case 0:
         HomeTwoFragment.onChipClick(view);
         break;
      default:
         MusicPlayerConnection.getInstance().controller
         .getTransportControls()
         .skipToNext();
      }

   }
}
