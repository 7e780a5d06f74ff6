/*
 * Holds a single int constant, DEFAULT, equal to zero.
 */
package util;

public final class Flags {
    public static final int DEFAULT = 0;
}
