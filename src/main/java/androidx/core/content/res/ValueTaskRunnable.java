/*
 * Runs one of two screen steps picked by kind. Kind 4 shows the buyer-welfare screen's saved toast
 * for the given text. Kind 5 reveals the short-video player and starts playing the link carried as
 * value. Target and value are cast by kind without checks, so each kind must be paired with its
 * matching types.
 */
package androidx.core.content.res;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoCallback;
import com.quavarex.appstore.databinding.ActivityShortVideoBinding;

import keys.MusicKeys;

/** A task posted to the main thread; its kind picks the screen's step it runs with its two values. */
public final class ValueTaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object value;

    public ValueTaskRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // Any kind other than 4 or 5 falls through, and the task does nothing.
        switch (kind) {
            case 4:
                BuyerWeifareActivity.showSavedToast((BuyerWeifareActivity) target, (String) value);
                return;
            case 5: {
                // ShortVideoCallback's answer (short videos): the video link found on the JSON-POST path
                ShortVideoCallback callback = (ShortVideoCallback) target;
                ShortVideoActivity activity = callback.owner.activity;
                ActivityShortVideoBinding binding = activity.binding;
                // The transition starts before the visibility change, so the player area animates
                // in instead of appearing at once.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                // For kind 5 the value is the video link string, and setUrl must come before start
                // so the player plays that link.
                binding.videoview.setUrl((String) value);
                binding.videoview.start();
                // The second button's dispatcher is built with the same callback, so its click
                // works on this result.
                binding.button2.setOnClickListener(new ToolsClickDispatcher(9, callback));
                return;
            }
        }
    }
}
