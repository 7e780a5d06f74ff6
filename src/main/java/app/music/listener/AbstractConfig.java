package app.music.listener;

public abstract class AbstractConfig implements ConfigValue {
    public static final androidx.constraintlayout.core.state.ufeddu62cufeedu642_2 EMPTY = new androidx.constraintlayout.core.state.ufeddu62cufeedu642_2(2);
}
