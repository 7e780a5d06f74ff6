package app.music.listener;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import app.source.MediaSource.PeriodId;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerState {
    public static final PeriodId PLACEHOLDER_PERIOD_ID = new PeriodId(new Object());
    public final PeriodId adPeriodId;
    public final PlaybackState playbackState;
    public final PeriodId currentPeriodId;
    public final long positionMs;
    public final long bufferedPositionMs;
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
    public volatile long positionUpdateTimeMs;
    public volatile long durationMs;
    public volatile long totalBufferedDurationMs;
    public final boolean isPlaybackSuppressed;

    public static PlayerState createInitial(TrackSelectionParameters trackSelectionParameters) {
        // -9223372036854775807L marks a position that is not set yet
        return new PlayerState(PlaybackState.EMPTY, PLACEHOLDER_PERIOD_ID, -9223372036854775807L, 0, 1, null, false, PlaybackParameters.DEFAULT, trackSelectionParameters, ImmutableList.of(), PLACEHOLDER_PERIOD_ID, false, 0, VideoSize.UNKNOWN, 0, 0, 0, false);
    }

    public PlayerState(PlaybackState playbackState, PeriodId currentPeriodId, long j, long j2, int i, @Nullable PlayerError playerError, boolean z, PlaybackParameters playbackParameters, TrackSelectionParameters trackSelectionParameters, List<Cue> list, PeriodId adPeriodId, boolean z2, int i2, VideoSize videoSize, long j3, long j4, long j5, boolean z3) {
        this.playbackState = playbackState;
        this.currentPeriodId = currentPeriodId;
        this.positionMs = j;
        this.bufferedPositionMs = j2;
        this.suppressionReason = i;
        this.playerError = playerError;
        this.playWhenReady = z;
        this.playbackParameters = playbackParameters;
        this.trackSelectionParameters = trackSelectionParameters;
        this.cues = list;
        this.adPeriodId = adPeriodId;
        this.isLoading = z2;
        this.repeatMode = i2;
        this.videoSize = videoSize;
        this.positionUpdateTimeMs = j3;
        this.durationMs = j4;
        this.totalBufferedDurationMs = j5;
        this.isPlaybackSuppressed = z3;
    }

    @CheckResult
    public final PlayerState withPeriodAndPositions(PeriodId periodId, long positionUpdateTimeMs, long positionMs, long bufferedPositionMs, long durationMs, PlaybackParameters playbackParameters, TrackSelectionParameters trackSelectionParameters, List<Cue> list) {
        return new PlayerState(this.playbackState, periodId, positionMs, bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, playbackParameters, trackSelectionParameters, list, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, positionUpdateTimeMs, durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
    }

    @CheckResult
    public final PlayerState withRepeatModeAndLoading(int i, boolean z) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, this.suppressionReason, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, z, i, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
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
    public final PlayerState withSuppressionReason(int i) {
        return new PlayerState(this.playbackState, this.currentPeriodId, this.positionMs, this.bufferedPositionMs, i, this.playerError, this.playWhenReady, this.playbackParameters, this.trackSelectionParameters, this.cues, this.adPeriodId, this.isLoading, this.repeatMode, this.videoSize, this.positionUpdateTimeMs, this.durationMs, this.totalBufferedDurationMs, this.isPlaybackSuppressed);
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
