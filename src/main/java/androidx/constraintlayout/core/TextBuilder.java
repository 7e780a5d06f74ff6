package androidx.constraintlayout.core;

/** Starts a text with the given part. */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
