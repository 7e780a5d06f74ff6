/*
 * Abstract base for ConfigValue types, sharing one EMPTY ConfigKind constant with every subclass.
 */
package app.music.listener;

public abstract class AbstractConfig implements ConfigValue {
    public static final androidx.constraintlayout.core.state.ConfigKind EMPTY = new androidx.constraintlayout.core.state.ConfigKind(2);
}
