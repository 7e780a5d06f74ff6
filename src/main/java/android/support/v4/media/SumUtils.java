package android.support.v4.media;

/** Small sums: a value part way between two others, and two texts joined. */
public final class SumUtils {

    private SumUtils() {
    }

    /** {@code (end - start) * fraction + base}: with {@code base == start}, the value {@code fraction} of the way from start to end. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
