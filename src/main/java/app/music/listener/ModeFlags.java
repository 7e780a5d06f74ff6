/*
 * Immutable pair of flags recording whether a mode was set explicitly and, if so, whether it is
 * enabled.
 */
package app.music.listener;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ModeFlags extends AbstractConfig {
    public static final androidx.constraintlayout.core.state.ModeKind NONE = new androidx.constraintlayout.core.state.ModeKind(1);
    /**
     * True only through the boolean constructor; the no-argument form leaves both fields false.
     */
    public final boolean isSet;
    public final boolean enabled;

    /**
     * Hashes the same two fields that equals compares, so equal values get equal hashes.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isSet), Boolean.valueOf(this.enabled)});
    }

    public ModeFlags() {
        this.isSet = false;
        this.enabled = false;
    }

    public ModeFlags(boolean enabled) {
        this.isSet = true;
        this.enabled = enabled;
    }

    /**
     * Equal only to another ModeFlags with the same two fields, so new ModeFlags() differs from
     * new ModeFlags(false).
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ModeFlags)) {
            return false;
        }
        ModeFlags modeFlags = (ModeFlags) obj;
        if (this.enabled != modeFlags.enabled) {
            return false;
        }
        return this.isSet == modeFlags.isSet;
    }
}
