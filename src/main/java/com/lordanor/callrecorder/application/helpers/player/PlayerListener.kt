package com.lordanor.callrecorder.application.helpers.player

/**
 * Callbacks of [AudioPlayer]. They arrive on the main thread.
 */
interface PlayerListener {
    /** The player dropped its source (a new source was set or the player was released). */
    fun onReset()

    /** The source could not be played. */
    fun onError()

    /** Playback reached the end of the source. */
    fun onPlaybackCompleted()

    /** The playback position in ms, reported while playing and after a seek. */
    fun onPositionChanged(position: Int)

    /** The duration in ms of a newly set source. */
    fun onDurationChanged(duration: Int)
}
