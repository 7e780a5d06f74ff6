package androidx.constraintlayout.core.state;

public final class u641u645u636ufe9d_2 {
    public final int غﻝزث;

    public u641u645u636ufe9d_2(int kind) {
        this.غﻝزث = kind;
    }
}
