/*
 * Cancels scheduled work when given that work's int id.
 */
package scheduling;

public interface ScheduledCallback {
    void cancel(int id);
}
