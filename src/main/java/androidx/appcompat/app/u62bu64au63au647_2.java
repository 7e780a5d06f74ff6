package androidx.appcompat.app;

import java.util.List;
import java.util.function.Predicate;

/** List helper of the home screen: removes the entries the predicate matches. */
public final class u62bu64au63au647_2 {

    private u62bu64au63au647_2() {
    }

    public static boolean ﻍبﺯﺫ(List list, Predicate predicate) {
        return list.removeIf(predicate);
    }
}
