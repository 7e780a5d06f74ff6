/*
 * Acts as an HTTP callback: failures are logged with the exception. On a result, it logs the
 * response text and stores a true boolean under a looked-up key in the given SharedPreferences.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.util.Log;

import callback.HttpCallback;

import keys.MusicKeys;

public final class FlagSaver extends HttpCallback {
   public final SharedPreferences preferences;

   public FlagSaver(SharedPreferences preferences) {
      this.preferences = preferences;
   }

   @Override
   public final void logError(Exception e) {
      String tag = MusicKeys.getValue("", "");
      StringBuilder message = (new StringBuilder()).append(MusicKeys.getValue("", "")).append(e.getMessage());
      Log.e(tag, message.toString(), e);
   }

   @Override
   public final void saveFlag(int code, Object result) {
      // result is cast to String, so a non-String result throws ClassCastException before anything
      // is saved. code is not used.
      String response = (String)result;
      Log.d(MusicKeys.getValue("", ""), MusicKeys.getValue("", "") + response);
      SharedPreferences.Editor editor = this.preferences.edit();
      String key = MusicKeys.getValue("", "");
      editor.putBoolean(key, true);
      // apply() writes to disk asynchronously, while the in-memory value changes at once.
      editor.apply();
   }
}
