package androidx.appcompat.app;

import java.util.List;
import java.util.function.Predicate;

/** List helper of the home screen: removes the entries the predicate matches. */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean removeIf(List list, Predicate predicate) {
        return list.removeIf(predicate);
    }
}
