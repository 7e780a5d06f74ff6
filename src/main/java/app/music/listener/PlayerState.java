/*
 * Snapshot of player state: period ids, positions, buffering, error, play-when-ready, parameters,
 * cues, repeat mode and video size. createInitial builds the starting value. Each with* method
 * returns a new instance that copies every field and swaps only the named ones, leaving the
 * original untouched, and @CheckResult flags callers that drop that result. Three timing fields
 * are volatile rather than final, so they can change on an existing instance. EventDispatcher
 * reads playerError from this class when it sends an error change to listeners.
 */
package app.music.listener;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import app.source.MediaSource.PeriodId;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerState {
    /**
     * One shared id wrapping a fresh Object. createInitial uses it for both the current and the ad
     * period.
     */
    public static final PeriodId PLACEHOLDER_PERIOD_ID = new PeriodId(new Object());
    public final PeriodId adPeriodId;
    public final PlaybackState playbackState;
    public final PeriodId currentPeriodId;
    public final long positionMs;
    public final long bufferedPositionMs;
    /**
     * createInitial sets this to 1. No with* method changes it together with isPlaybackSuppressed;
     * the two are always set apart.
     */
    public final int suppressionReason;
    @Nullable
    public final PlayerError playerError;
    public final boolean playWhenReady;
    public final PlaybackParameters playbackParameters;
    public final TrackSelectionParameters trackSelectionParameters;
    public final List<Cue> cues;
    public final boolean isLoading;
    public final int repeatMode;
    public final VideoSize videoSize;
    /**
     * These three can be rewritten on a live instance, and volatile makes a write visible to reads
     * on other threads. A with* copy takes whatever value they hold when it runs.
     */
    public volatile long positionUpdateTimeMs;
    public volatile long durationMs;
    public volatile long totalBufferedDurationMs;
    public final boolean isPlaybackSuppressed;

    public static PlayerState createInitial(TrackSelectionParameters trackSelectionParameters) {
        // Initial values: position C.TIME_UNSET, buffered position 0, suppression reason 1, no
        // error, not playing when ready, default playback parameters, no cues, not loading, repeat
        // mode 0, unknown video size, all three timing fields 0, not suppressed.
        return new PlayerState(PlaybackState.EMPTY, PLACEHOLDER_PERIOD_ID, C.TIME_UNSET, 0, 1, null, false, PlaybackParameters.DEFAULT, trackSelectionParameters, ImmutableList.of(), PLACEHOLDER_PERIOD_ID, false, 0, VideoSize.UNKNOWN, 0, 0, 0, false);
    }

    /**
     * The parameters do not follow field order, and adPeriodId comes after cues. Several
     * neighbours share a type (two PeriodIds, runs of longs and booleans), so a swapped argument
     * still compiles.
     */
    public PlayerState(PlaybackState playbackState, PeriodId currentPeriodId, long positionMs, long bufferedPositionMs, int suppressionReason, @Nullable PlayerError playerError, boolean playWhenReady, PlaybackParameters playbackParameters, TrackSelectionParameters trackSelectionParameters, List<Cue> cues, PeriodId adPeriodId, boolean isLoading, int repeatMode, VideoSize videoSize, long positionUpdateTimeMs, long durationMs, long totalBufferedDurationMs, boolean isPlaybackSuppressed) {
        this.playbackState = playbackState;
        this.currentPeriodId = currentPeriodId;
        this.positionMs = positionMs;
        this.bufferedPositionMs = bufferedPositionMs;
        this.suppressionReason = suppressionReason;
        this.playerError = playerError;
        this.playWhenReady = playWhenReady;
        this.playbackParameters = playbackParameters;
        this.trackSelectionParameters = trackSelectionParameters;
        this.cues = cues;
        this.adPeriodId = adPeriodId;
        this.isLoading = isLoading;
        this.repeatMode = repeatMode;
        this.videoSize = videoSize;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.durationMs = durationMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
        this.isPlaybackSuppressed = isPlaybackSuppressed;
    }

    @CheckResult
    public final PlayerState withPeriodAndPositions(PeriodId periodId, long positionUpdateTimeMs, long positionMs, long bufferedPositionMs, long durationMs, PlaybackParameters playbackParameters, TrackSelectionParameters trackSelectionParameters, List<Cue> cues) {
        return new PlayerState(this.playbackState, periodId, positionMs, bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, playbackParameters, trackSelectionParameters, cues, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, positionUpdateTimeMs, durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withRepeatModeAndLoading(int repeatMode, boolean isLoading) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, isLoading, repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withPlaybackState(PlaybackState playbackState) {
        return new PlayerState(playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withPlayerError(@Nullable PlayerError playerError) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withSuppressionReason(int suppressionReason) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withVideoSize(VideoSize videoSize) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, this.isLoading, this.repeatMode, videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withAdPeriodId(PeriodId periodId) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, periodId, this.isLoading, this.repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }
}
