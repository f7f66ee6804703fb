package com.lordanor.callrecorder.application.helpers.player

import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import android.os.Handler
import android.os.Looper

/**
 * Plays one audio file through MediaPlayer, with a pre-amp gain applied by a LoudnessEnhancer on
 * the player's audio session. setSource prepares synchronously, so getDuration is known as soon as
 * it returns. Status: [STATUS_IDLE] without a source, [STATUS_READY] prepared or completed,
 * [STATUS_PLAYING], [STATUS_PAUSED].
 */
class AudioPlayer(private val listener: PlayerListener) {

    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var preAmpDb = 0
    private var status = STATUS_IDLE

    // Reports the position every POSITION_INTERVAL_MS while playing.
    private val positionUpdater = object : Runnable {
        override fun run() {
            if (status != STATUS_PLAYING) return
            listener.onPositionChanged(getPosition())
            handler.postDelayed(this, POSITION_INTERVAL_MS)
        }
    }

    /**
     * Opens and prepares the file at [path]. A null, empty or unreadable path throws
     * IllegalArgumentException and leaves the player without a source.
     */
    fun setSource(path: String?) {
        release()
        if (path.isNullOrEmpty()) throw IllegalArgumentException("No audio source")
        val mp = MediaPlayer()
        try {
            mp.setDataSource(path)
            mp.prepare()
        } catch (e: Exception) {
            mp.release()
            throw IllegalArgumentException("Cannot play $path", e)
        }
        mp.setOnCompletionListener {
            status = STATUS_READY
            handler.removeCallbacks(positionUpdater)
            listener.onPositionChanged(getDuration())
            listener.onPlaybackCompleted()
        }
        mp.setOnErrorListener { _, _, _ ->
            releasePlayer()
            listener.onError()
            true
        }
        mediaPlayer = mp
        status = STATUS_READY
        applyPreAmp()
        listener.onDurationChanged(mp.duration)
    }

    /**
     * Sets the gain in dB added before output (0 = none). It applies at once when a source is set
     * and is kept for later sources.
     */
    fun setPreAmpDb(db: Int) {
        preAmpDb = db
        applyPreAmp()
    }

    private fun applyPreAmp() {
        val mp = mediaPlayer ?: return
        try {
            val enhancer = loudnessEnhancer ?: LoudnessEnhancer(mp.audioSessionId)
                .also { loudnessEnhancer = it }
            // LoudnessEnhancer takes the gain in millibels.
            enhancer.setTargetGain(preAmpDb * 100)
            enhancer.enabled = preAmpDb > 0
        } catch (e: RuntimeException) {
            // The device offers no loudness effect; the source plays without gain.
            loudnessEnhancer = null
        }
    }

    /** Duration of the source in ms, 0 without one. */
    fun getDuration(): Int = mediaPlayer?.duration ?: 0

    /** Seeks to [position] ms. */
    fun setPosition(position: Int) {
        val mp = mediaPlayer ?: return
        mp.seekTo(position)
        listener.onPositionChanged(position)
    }

    /** Current position in ms, 0 without a source. */
    fun getPosition(): Int = mediaPlayer?.currentPosition ?: 0

    fun getStatus(): Int = status

    /** Starts or resumes playback; without a playable source it reports onError. */
    fun play() {
        val mp = mediaPlayer
        if (mp == null) {
            listener.onError()
            return
        }
        mp.start()
        status = STATUS_PLAYING
        handler.removeCallbacks(positionUpdater)
        handler.post(positionUpdater)
    }

    fun pause() {
        if (status != STATUS_PLAYING) return
        mediaPlayer?.pause()
        status = STATUS_PAUSED
        handler.removeCallbacks(positionUpdater)
    }

    /** Frees the MediaPlayer and the gain effect. The player can take a new source afterwards. */
    fun release() {
        if (mediaPlayer == null) return
        releasePlayer()
        listener.onReset()
    }

    private fun releasePlayer() {
        handler.removeCallbacks(positionUpdater)
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        mediaPlayer?.release()
        mediaPlayer = null
        status = STATUS_IDLE
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_READY = 1
        const val STATUS_PLAYING = 2
        const val STATUS_PAUSED = 3
        private const val POSITION_INTERVAL_MS = 100L
    }
}
