package badge;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The home tabs' new-app counts, by tab position. The lists set or add counts; the home screen
 * registers weakly held listeners and redraws its badges when told (on the main thread).
 */
public final class BadgeManager {

    public static final ArrayList<WeakReference<Listener>> listeners = new ArrayList<>();

    public static final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BadgeManager() {
    }

    public static void updateBadge(int position, int count) {
        counts.put(position, count);
        notifyListeners();
    }

    public static void addBadgeCount(int position, int count) {
        counts.merge(position, count, Integer::sum);
        notifyListeners();
    }

    public static void clear(int position) {
        counts.remove(position);
        notifyListeners();
    }

    private static void notifyListeners() {
        MAIN.post(() -> {
            ArrayList<Listener> alive = new ArrayList<>();
            synchronized (listeners) {
                for (WeakReference<Listener> reference : listeners) {
                    Listener listener = reference.get();
                    if (listener != null) {
                        alive.add(listener);
                    }
                }
            }
            for (Listener listener : alive) {
                listener.onCountsChanged();
            }
        });
    }

    /** Told when a count changed. */
    public interface Listener {
        void onCountsChanged();
    }

    /** A listener kept by the home screen under its own class. */
    public interface Callback extends Listener {
    }
}
