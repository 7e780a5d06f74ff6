package android.support.v4.media;

/** Small sums: a value part way between two others, and two texts joined. */
public final class u62bu64au63au647_2 {

    private u62bu64au63au647_2() {
    }

    /** {@code (end - start) * fraction + base}: with {@code base == start}, the value {@code fraction} of the way from start to end. */
    public static float ﺙلﺩج(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static String ﻭﻍﺫﻉ(String first, String second) {
        return first + second;
    }
}
