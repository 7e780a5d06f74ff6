/*
 * Delivers an event chosen by kind. Kind 0 hands the profile installer's diagnostic result code
 * and data to its callback. Any other kind walks a copy-on-write set of listener holders. For each
 * holder that is not cancelled, it passes on the value, marks the holder notified and invokes the
 * event on the holder's value. The set's iterator walks a snapshot, so holders added or removed
 * during the walk do not disturb it.
 */
package androidx.profileinstaller;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.util.ListenerSet;

import util.ListenerRegistry;

public final class ListenerEventRunnable implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object listeners;
    public final int value;

    @Override
    public final void run() {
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

    /**
     * The argument order differs from the field order: value comes first, then kind, listeners and
     * callback.
     */
    public ListenerEventRunnable(int value, int kind, Object listeners, Object callback) {
        this.kind = kind;
        this.listeners = listeners;
        this.value = value;
        this.callback = callback;
    }
}
