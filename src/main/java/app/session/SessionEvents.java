/*
 * Nests a Listener interface whose one method receives an exception.
 */
package app.session;

public final class SessionEvents {
    public interface Listener {
        void onError(Exception e);
    }
}
