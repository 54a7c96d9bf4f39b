/*
 * Static counterparts of Player.Listener callbacks that do nothing. Each method takes the listener
 * first, followed by the values of the event it is named after, and has an empty body. Calling any
 * of them neither touches the listener nor reads its other arguments nor keeps state, so invoking
 * one has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Has only static methods and no fields, so calling them never needs an instance.
 */
public final class PlayerListenerNoOp {

    public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, int playbackSuppressionReason) {
    }

    public static void onSeekForwardIncrementChanged(Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void onTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void onMetadata(Player.Listener listener, Metadata metadata) {
    }

    /**
     * Both PositionInfo values and the reason are ignored; the old and new positions are never
     * compared.
     */
    public static void onPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Accepts a raw List, so cue lists of any element type can be passed.
     */
    public static void onCues(Player.Listener listener, List cues) {
    }

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {
    }

    public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {
    }

    /**
     * The body never dereferences the error, so a null PlaybackException passes through without
     * effect.
     */
    public static void onPlayerError(Player.Listener listener, PlaybackException error) {
    }

    public static void onAudioSessionIdChanged(Player.Listener listener, int audioSessionId) {
    }

    public static void onVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void onSeekBackIncrementChanged(Player.Listener listener, long seekBackIncrementMs) {
    }

    /**
     * Receives the player and the batched events but reads neither, so no event flag is checked.
     */
    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {
    }

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands availableCommands) {
    }

    /**
     * Both the track group and the track selection arrays are ignored, whatever their contents.
     */
    public static void onTracksChanged(Player.Listener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void onRenderedFirstFrame(Player.Listener listener) {
    }

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    /**
     * Like onPlayerError, the possibly null error is accepted and never used.
     */
    public static void onPlayerErrorChanged(Player.Listener listener, PlaybackException error) {
    }

    /**
     * The audio attributes are ignored like every other argument in this class.
     */
    public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

}
