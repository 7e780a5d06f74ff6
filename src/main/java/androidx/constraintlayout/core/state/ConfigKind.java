/*
 * Holds one integer kind, fixed once when the object is built.
 */
package androidx.constraintlayout.core.state;

public final class ConfigKind {
    public final int kind;

    public ConfigKind(int kind) {
        this.kind = kind;
    }
}
