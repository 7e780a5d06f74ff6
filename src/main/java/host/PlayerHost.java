/*
 * Holds SwitchTask, which carries a mutable list of LockHolder entries.
 */
package host;

import java.util.ArrayList;
import java.util.List;

import sync.LockHolder;

public final class PlayerHost {
    public static final class SwitchTask {
        public final List<LockHolder> locks = new ArrayList<>();
    }
}
