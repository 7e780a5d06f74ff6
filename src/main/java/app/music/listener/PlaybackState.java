/*
 * Immutable snapshot of a period with four time values and four status flags, checked for
 * consistency when built. Modified copies come from the with methods, which reuse the same
 * instance when the value is unchanged.
 */
package app.music.listener;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class PlaybackState {
    /**
     * Shared empty state with zero times and all flags false, which passes every constructor
     * check.
     */
    public static final PlaybackState EMPTY = new PlaybackState(new Timeline.Period(), 0, 0, 0, 0, false, false, false, false);
    public final Timeline.Period timeline;
    public final long positionUs;
    public final long durationUs;
    public final long bufferedUs;
    public final long totalUs;
    public final boolean playing;
    public final boolean loading;
    public final boolean seeking;
    public final boolean ended;

    public PlaybackState(Timeline.Period timeline, long positionUs, long durationUs, long bufferedUs, long totalUs, boolean playing, boolean loading, boolean seeking, boolean ended) {
        boolean seekingAllowed = true;
        // Rules: ended needs loading, seeking needs loading, and playing excludes loading, seeking
        // and ended; a failed check throws IllegalArgumentException. So playing with loading is
        // rejected, while loading with seeking is allowed.
        Assertions.checkArgument(!ended || loading);
        if (seeking && !loading) {
            seekingAllowed = false;
        }
        Assertions.checkArgument(seekingAllowed);
        Assertions.checkArgument(!(playing && (loading || seeking || ended)));
        this.timeline = timeline;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
        this.bufferedUs = bufferedUs;
        this.totalUs = totalUs;
        this.playing = playing;
        this.loading = loading;
        this.seeking = seeking;
        this.ended = ended;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlaybackState playbackState = (PlaybackState) obj;
        // Compares the primitive fields first and the period last, using a null-tolerant equality.
        if (this.positionUs != playbackState.positionUs || this.durationUs != playbackState.durationUs || this.bufferedUs != playbackState.bufferedUs || this.totalUs != playbackState.totalUs || this.playing != playbackState.playing || this.loading != playbackState.loading || this.seeking != playbackState.seeking || this.ended != playbackState.ended) {
            return false;
        }
        return Util.areEqual(this.timeline, playbackState.timeline);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash starting at 527 (17 * 31); each long is cast to int, keeping
        // only its low 32 bits, so a position of 4294967301 hashes like 5.
        return ((((((((((((((((527 + this.timeline.hashCode()) * 31) + ((int) this.positionUs)) * 31) + ((int) this.durationUs)) * 31) + ((int) this.bufferedUs)) * 31) + ((int) this.totalUs)) * 31) + (this.playing ? 1 : 0)) * 31) + (this.loading ? 1 : 0)) * 31) + (this.seeking ? 1 : 0)) * 31) + (this.ended ? 1 : 0);
    }

    /**
     * Returns this when the position is unchanged, avoiding an allocation; otherwise the copy
     * reruns the constructor checks, which pass because the flags are unchanged.
     */
    public final PlaybackState withPositionUs(long positionUs) {
        return positionUs == this.positionUs ? this : new PlaybackState(this.timeline, positionUs, this.durationUs, this.bufferedUs, this.totalUs, this.playing, this.loading, this.seeking, this.ended);
    }

    public final PlaybackState withDurationUs(long durationUs) {
        return durationUs == this.durationUs ? this : new PlaybackState(this.timeline, this.positionUs, durationUs, this.bufferedUs, this.totalUs, this.playing, this.loading, this.seeking, this.ended);
    }
}
