package androidx.constraintlayout.core;

/** Starts a text with the given part. */
public final class ufeddu628u640u642_2 {

    private ufeddu628u640u642_2() {
    }

    public static StringBuilder ﻝبـق(String start) {
        return new StringBuilder(start);
    }
}
