/*
 * Wraps a single integer kind, set once at construction and never changed.
 */
package androidx.constraintlayout.core.state;

public final class ModeKind {
    public final int kind;

    public ModeKind(int kind) {
        this.kind = kind;
    }
}
