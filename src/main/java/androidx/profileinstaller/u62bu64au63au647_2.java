package androidx.profileinstaller;

import android.app.Activity;
import android.content.Context;

import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;

import util.Flags;

import player.MessageHandler;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;

import keys.MusicKeys;

import dispatch.Dispatcher;

import host.PlayerHost;

import sync.LockHolder;

public final class u62bu64au63au647_2 implements Runnable {
    public final Object ﺝمحﺯ;
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;

    @Override
    public final void run() {
        // Each kind runs a different small task on the two stored objects.
        switch (this.غﻝزث) {
            case 0:
                ((ProfileInstallerInitializer) this.ﺹﻅﻍز).installAfterDelay((Context) this.ﺝمحﺯ);
                return;
            case 1:
                MessageHandler messageHandler = (MessageHandler) this.ﺹﻅﻍز;
                PlayerMessage playerMessage = (PlayerMessage) this.ﺝمحﺯ;
                messageHandler.getClass();
                try {
                    MessageHandler.deliver(playerMessage);
                    return;
                } catch (PlaybackException e) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 2:
                PlayerHost.SwitchTask switchTask = (PlayerHost.SwitchTask) this.ﺹﻅﻍز;
                LockHolder lockHolder = (LockHolder) this.ﺝمحﺯ;
                switchTask.getClass();
                int i = Flags.DEFAULT;
                switchTask.locks.add(lockHolder);
                return;
            case 3:
                Dispatcher.Task task = (Dispatcher.Task) this.ﺹﻅﻍز;
                LockHolder lock = (LockHolder) this.ﺝمحﺯ;
                task.getClass();
                // Empty block waits for any writer currently holding the lock.
                synchronized (lock) {
                }
                Dispatcher dispatcher = task.handler;
                int j = Flags.DEFAULT;
                dispatcher.dispatch(lock);
                return;
            default:
                ShortVideoFormResult httpCallback = (ShortVideoFormResult) this.ﺹﻅﻍز;
                String text = (String) this.ﺝمحﺯ;
                httpCallback.getClass();
                String key = MusicKeys.key("", "");
                String key2 = MusicKeys.key("", "");
                String key3 = MusicKeys.key("", "");
                String key4 = MusicKeys.key("", "");
                String key5 = MusicKeys.key("", "");
                String key6 = MusicKeys.key("", "");
                String cleaned = key + text.replace(key2, "").replace(key3, "").replace(key4, "");
                boolean contains = cleaned.contains(key5);
                ShortVideoActivity shortVideoActivity = httpCallback.activity;
                if (contains || cleaned.contains(MusicKeys.key("", "")) || cleaned.contains(MusicKeys.key("", ""))) {
                    ShortVideoActivity.setAvatar(shortVideoActivity, cleaned);
                    if (cleaned.contains(MusicKeys.key("", ""))) {
                        ShortVideoActivity.setCover(shortVideoActivity, cleaned);
                    }
                }
                if (cleaned.contains(MusicKeys.key("", ""))) {
                    ShortVideoActivity.setVideo(shortVideoActivity, cleaned);
                    ((Activity) shortVideoActivity.context).runOnUiThread(new ufe99u644ufea9u62c_2(6, httpCallback));
                }
                if (cleaned.contains(key6)) {
                    ShortVideoActivity.setMp3(shortVideoActivity, cleaned);
                    return;
                }
                return;
        }
    }

    public u62bu64au63au647_2(int kind, Object target, Object argument) {
        this.غﻝزث = kind;
        this.ﺹﻅﻍز = target;
        this.ﺝمحﺯ = argument;
    }
}
