package util;

public final class ListenerRegistry {
    public interface EventListener {
        void onEvent(int event);
    }

    /** One registered listener: its value, whether it was removed, and whether it was told of an event. */
    public static final class ListenerHolder {
        public boolean cancelled;
        public boolean notified;
        public EventListener listener;
        public Object value;
    }
}
