package app.dialog;

/** The one instance the app's screens share; created by the first screen that opens. */
public final class SharedInstanceHolder {

    public static SharedInstanceHolder instance;

    public SharedInstanceHolder() {
    }
}
