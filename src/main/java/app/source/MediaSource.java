package app.source;

public final class MediaSource {

    /** Identifies a media period by its uid. */
    public static final class PeriodId {
        public final Object periodUid;

        public PeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
