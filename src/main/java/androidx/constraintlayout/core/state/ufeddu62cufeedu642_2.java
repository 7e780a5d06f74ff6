package androidx.constraintlayout.core.state;

public final class ufeddu62cufeedu642_2 {
    public final int غﻝزث;

    public ufeddu62cufeedu642_2(int kind) {
        this.غﻝزث = kind;
    }
}
