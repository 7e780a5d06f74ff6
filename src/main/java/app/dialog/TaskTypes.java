package app.dialog;

/** Download task types of the downloads list. */
public final class TaskTypes {

    public static final int DEFAULT = 0;

    private TaskTypes() {
    }
}
