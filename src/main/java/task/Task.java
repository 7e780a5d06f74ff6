package task;

/** A named unit of work run by a task queue; {@link #execute()} returns the delay before it runs again, or -1. */
public abstract class Task {
    public final String name;
    public final boolean cancelable;

    public Task(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
