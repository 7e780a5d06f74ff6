/*
 * Holds time slots in a hash set. TimeSlot keeps Object's equals and hashCode, so two slots with
 * the same id stay distinct entries.
 */
package scheduling;

import java.util.HashSet;
import java.util.Set;

public final class SlotManager {
    public final Set<TimeSlot> slots = new HashSet<>();

    public static final class TimeSlot {
        public boolean cancelled;
        public ScheduledCallback scheduler;
        public int id;
        public SlotManager manager;
    }
}
