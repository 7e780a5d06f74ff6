package task;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.search.ViewClickDispatcher;
import com.quavarex.appstore.activity.ActivityClickDispatcher;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoGetResult;
import com.quavarex.appstore.databinding.ActivityShortVideoBinding;

import keys.MusicKeys;

/**
 * Short-video work for one link of a GET answer (kind 4, on its own thread): sorts the link by its
 * hidden markers into the screen's avatar, cover, video and music links; a video link is then
 * shown on the UI thread: the result area, the player, copy (button1) and download (button2).
 */
public final class ShortVideoLinkRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        ShortVideoGetResult callback = (ShortVideoGetResult) this.target;
        String url = (String) this.argument;
        ShortVideoActivity activity = callback.activity;
        if (url.contains(MusicKeys.key("", "")) || url.contains(MusicKeys.key("", ""))) {
            ShortVideoActivity.setAvatar(activity, url);
            if (url.contains(MusicKeys.key("", ""))) {
                ShortVideoActivity.setCover(activity, url);
            }
        }
        if (url.contains(MusicKeys.key("", ""))) {
            ShortVideoActivity.setVideo(activity, url);
            ((Activity) activity.context).runOnUiThread(() -> {
                ActivityShortVideoBinding binding = activity.binding;
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                binding.linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, MusicKeys.key("", ""), Toast.LENGTH_SHORT).show();
                binding.videoview.setUrl(ShortVideoActivity.getVideo(activity));
                binding.videoview.start();
                binding.button1.setOnClickListener(new ActivityClickDispatcher(7, callback));
                binding.button2.setOnClickListener(new ViewClickDispatcher(6, callback));
            });
        }
        if (url.contains(MusicKeys.key("", ""))) {
            ShortVideoActivity.setMp3(activity, url);
        }
    }

    public ShortVideoLinkRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
