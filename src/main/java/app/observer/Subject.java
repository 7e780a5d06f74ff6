/*
 * Only nests the Observer marker interface, which itself declares nothing.
 */
package app.observer;

public final class Subject {
    public interface Observer {
    }
}
