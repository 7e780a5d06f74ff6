/*
 * Runs one small job on a stored target and argument, picked by kind. The jobs are the profile
 * installer's delayed install, delivering a player message, adding a lock holder to a switch task,
 * or dispatching a lock once its holder lets go. Any other kind sorts parsed short-video text into
 * avatar, cover, video and audio. Casts depend on the kind, so each kind needs its matching target
 * and argument types.
 */
package androidx.profileinstaller;

import android.app.Activity;
import android.content.Context;

import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;

import player.MessageHandler;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

import keys.MusicKeys;

import dispatch.Dispatcher;

import host.PlayerHost;

import sync.LockHolder;

public final class ArgumentTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Each kind runs a different small task on the two stored objects.
        switch (this.kind) {
            case 0:
                ((ProfileInstallerInitializer) this.target).installAfterDelay((Context) this.argument);
                return;
            case 1:
                PlayerMessage playerMessage = (PlayerMessage) this.argument;
                try {
                    MessageHandler.deliver(playerMessage);
                    return;
                } catch (PlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // Wrapping in RuntimeException lets the logged checked failure leave run(),
                    // which cannot declare it.
                    throw new RuntimeException(e);
                }
            case 2:
                PlayerHost.SwitchTask switchTask = (PlayerHost.SwitchTask) this.target;
                LockHolder lockHolder = (LockHolder) this.argument;
                switchTask.locks.add(lockHolder);
                return;
            case 3:
                Dispatcher.Task task = (Dispatcher.Task) this.target;
                LockHolder lock = (LockHolder) this.argument;
                // Empty block waits for any writer currently holding the lock.
                synchronized (lock) {
                }
                // Dispatch follows the empty synchronized block, so the handler sees what the
                // lock's previous holder wrote.
                Dispatcher dispatcher = task.handler;
                dispatcher.dispatch(lock);
                return;
            default:
                ShortVideoFormResult httpCallback = (ShortVideoFormResult) this.target;
                String text = (String) this.argument;
                String key = MusicKeys.key("", "");
                String key2 = MusicKeys.key("", "");
                String key3 = MusicKeys.key("", "");
                String key4 = MusicKeys.key("", "");
                String key5 = MusicKeys.key("", "");
                String key6 = MusicKeys.key("", "");
                // The cleaned text is a hidden prefix plus the input with three hidden fragments
                // removed. Every later check looks at this cleaned text, not at the raw argument.
                String cleaned = key + text.replace(key2, "").replace(key3, "").replace(key4, "");
                boolean contains = cleaned.contains(key5);
                ShortVideoActivity shortVideoActivity = httpCallback.activity;
                // The avatar is set if any of three hidden markers appears. The cover is checked
                // only inside this branch, so without one of those markers no cover is set, even
                // when the cover marker is present.
                if (contains || cleaned.contains(MusicKeys.key("", "")) || cleaned.contains(MusicKeys.key("", ""))) {
                    ShortVideoActivity.setAvatar(shortVideoActivity, cleaned);
                    if (cleaned.contains(MusicKeys.key("", ""))) {
                        ShortVideoActivity.setCover(shortVideoActivity, cleaned);
                    }
                }
                // The video is stored before the UI task is posted, because kind 6 of
                // UiTaskRunnable shows the player only when the stored video is not null.
                if (cleaned.contains(MusicKeys.key("", ""))) {
                    ShortVideoActivity.setVideo(shortVideoActivity, cleaned);
                    ((Activity) shortVideoActivity.context).runOnUiThread(new UiTaskRunnable(6, httpCallback));
                }
                // The audio check runs whatever the earlier branches did, and both return paths
                // end the task the same way.
                if (cleaned.contains(key6)) {
                    ShortVideoActivity.setMp3(shortVideoActivity, cleaned);
                    return;
                }
                return;
        }
    }

    public ArgumentTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
