/*
 * Declares one handler method taking an Event, a nested marker interface.
 */
package app.events;

public interface EventHandler {
    void handle(Event event);

    interface Event {
    }
}
