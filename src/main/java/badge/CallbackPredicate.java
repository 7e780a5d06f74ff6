package badge;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

import app.home.HomeOneCallback;

/**
 * Matches the registered listener entries to drop for a home screen: those already collected and
 * those of the same screen as {@code callback}.
 */
public final class CallbackPredicate implements Predicate<Object> {

    public final HomeOneCallback callback;

    public CallbackPredicate(HomeOneCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean test(Object entry) {
        Object listener = ((WeakReference<?>) entry).get();
        return listener == null
                || listener instanceof HomeOneCallback && ((HomeOneCallback) listener).fragment == callback.fragment;
    }
}
