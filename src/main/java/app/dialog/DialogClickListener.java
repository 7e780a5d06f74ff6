/*
 * Handles a pick in a single-choice AlertDialog list. It reads the checked row, shows a loading
 * dialog and builds a PayRequest. The request's data is assembled from looked-up key strings, the
 * chosen option and a value from params. It then registers a PaymentCallback on the request's
 * handler, passing it params, context, extras and view as given at construction.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import request.PayRequest;
import keys.MusicKeys;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final DialogOwner owner;
   public final ArrayList options;
   public final HashMap params;
   public final HashMap extras;
   public final Context context;
   public final View view;

   public DialogClickListener(DialogOwner owner, Context context, ArrayList options, HashMap params, HashMap extras, View view) {
      this.owner = owner;
      this.context = context;
      this.options = options;
      this.params = params;
      this.extras = extras;
      this.view = view;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      this.owner.getClass();
      // The list's checked position is used, not which. A result of -1 means no row is checked,
      // and then nothing happens, not even the loading dialog.
      int position = ((AlertDialog)dialogInterface).getListView().getCheckedItemPosition();
      if (position != -1) {
         Context context = this.context;
         DialogUtils.showLoadingDialog(context);
         PayRequest payRequest = new PayRequest();
         StringBuilder builder = new StringBuilder();
         String prefix = MusicKeys.getValue("", "");
         Object parameter = TransferParameter.DEFAULT;
         String start = MusicKeys.getValue("", "");
         // position indexes options, so options must line up with the dialog's list rows.
         String option = (String)this.options.get(position);
         String separator = MusicKeys.getValue("", "");
         String key = MusicKeys.getValue("", "");
         HashMap params = this.params;
         Object value = params.get(key);
         String suffix = MusicKeys.getValue("", "");
         // data is prefix followed by the transformed concatenation of start, option, separator,
         // the params value and suffix. A missing params entry concatenates as the text null.
         payRequest.data = builder.append(prefix).append(TransferParameter.transform(start + option + separator + value + suffix)).toString();
         PayRequest handler = payRequest.getHandler();
         HashMap extras = this.extras;
         View view = this.view;
         PaymentCallback callback = new PaymentCallback(params, context, extras, view);
         // The callback is set only after data has been assigned.
         handler.setCallback(callback);
      }

   }
}
