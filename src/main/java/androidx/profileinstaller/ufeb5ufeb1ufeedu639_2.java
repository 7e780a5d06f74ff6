package androidx.profileinstaller;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.util.ListenerSet;

import util.ListenerRegistry;

public final class ufeb5ufeb1ufeedu639_2 implements Runnable {
    public final Object فﻍﺥﻙ;
    public final int غﻝزث;
    public final Object ﺝمحﺯ;
    public final int ﺹﻅﻍز;

    @Override
    public final void run() {
        int kind = this.غﻝزث;
        Object callback = this.فﻍﺥﻙ;
        int value = this.ﺹﻅﻍز;
        Object listeners = this.ﺝمحﺯ;
        switch (kind) {
            case 0:
                ((ProfileInstaller.DiagnosticsCallback) listeners).onResultReceived(value, callback);
                return;
            default:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) listeners;
                ListenerSet.Event resultCallback = (ListenerSet.Event) callback;
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ListenerRegistry.ListenerHolder listenerHolder = (ListenerRegistry.ListenerHolder) it.next();
                    if (!listenerHolder.cancelled) {
                        // -1 means there is no event value to pass on.
                        if (value != -1) {
                            listenerHolder.listener.onEvent(value);
                        }
                        listenerHolder.notified = true;
                        resultCallback.invoke(listenerHolder.value);
                    }
                }
                return;
        }
    }

    public ufeb5ufeb1ufeedu639_2(int value, int kind, Object listeners, Object callback) {
        this.غﻝزث = kind;
        this.ﺝمحﺯ = listeners;
        this.ﺹﻅﻍز = value;
        this.فﻍﺥﻙ = callback;
    }
}
