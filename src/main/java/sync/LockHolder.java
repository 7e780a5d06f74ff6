package sync;

/** An object other threads synchronize on. */
public final class LockHolder {
}
