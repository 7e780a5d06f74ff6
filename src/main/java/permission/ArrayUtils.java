/*
 * Copies varargs into a growable ArrayList, unlike the fixed-size list that Arrays.asList returns.
 */
package permission;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static ArrayList<String> asList(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
