/*
 * Abstract handler that does work with a LockHolder, plus a Task slot that holds one.
 */
package dispatch;

import sync.LockHolder;

public abstract class Dispatcher {
    public abstract void dispatch(LockHolder lock);

    public static final class Task {
        public Dispatcher handler;
    }
}
