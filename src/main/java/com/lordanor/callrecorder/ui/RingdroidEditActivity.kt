// The cut screen of the player: the user places the start and end of a part of an AAC (ADTS)
// recording on its waveform and saves that part as a new file.
package com.lordanor.callrecorder.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.showPremiumDialog
import com.lordanor.callrecorder.databinding.DialogOppsErrorCuttingBinding
import com.lordanor.callrecorder.databinding.EditorBinding
import com.mp3cutter.ringtonemaker.Ringdroid.MarkerView
import com.mp3cutter.ringtonemaker.Ringdroid.WaveformView
import java.io.BufferedInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Locale

/**
 * Extras: FILE_PATH (the recording), NAME (toolbar title), IS_VIP (cutting is for VIP users only),
 * MODE (night mode), LANGUAGE. Result: RESULT_OK with extra "path" naming the new file; the original stays as it was.
 */
class RingdroidEditActivity : AppCompatActivity() {

    private lateinit var binding: EditorBinding
    /**
     * Bound to the main looper, so playbackUpdater runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until the background parse succeeds; setSelection and the error dialog both test it.
     */
    private var frames: AdtsFrames? = null
    /**
     * Null when preparing failed or after onDestroy; each playback control returns early without
     * it.
     */
    private var player: MediaPlayer? = null
    private var filePath = ""
    private var isVip = false

    // Selection in ms.
    private var startMs = 0
    private var endMs = 0
    private var durationMs = 0

    /**
     * Re-posts itself every 50 ms while the player runs, moving the waveform's play head; it stops
     * posting once playback is paused or reaches endMs.
     */
    private val playbackUpdater = object : Runnable {
        override fun run() {
            val mp = player ?: return
            if (!mp.isPlaying) return
            val position = mp.currentPosition
            // Playback covers only the selection.
            if (position >= endMs) {
                pausePlayback()
                binding.waveform.setPlayback(fraction(startMs))
                return
            }
            binding.waveform.setPlayback(fraction(position))
            handler.postDelayed(this, 50)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.localNightMode =
            intent.getIntExtra("MODE", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        super.onCreate(savedInstanceState)
        // An empty or missing language keeps the current locale; otherwise the configuration is
        // changed before inflation, so the layout's strings use the new locale.
        intent.getStringExtra("LANGUAGE")?.takeIf { it.isNotEmpty() }?.let { language ->
            val config = Configuration(resources.configuration)
            config.setLocale(Locale(language))
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        binding = EditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        filePath = intent.getStringExtra("FILE_PATH") ?: ""

        binding.toolbar.title = intent.getStringExtra("NAME") ?: File(filePath).name
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.menu.add(0, MENU_SAVE, 0, R.string.text_save)
            .setIcon(R.drawable.ic_save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == MENU_SAVE) save()
            it.itemId == MENU_SAVE
        }
        // Cutting is a premium feature: for other users viewNotVIP covers the editor and a tap on
        // it, like Save, offers premium.
        isVip = intent.getBooleanExtra("IS_VIP", false)
        if (isVip) binding.viewNotVIP.visibility = View.GONE
        // The listener is set even for VIP users, but for them the view is gone and receives no
        // taps.
        binding.viewNotVIP.setOnClickListener { showPremiumOffer() }

        binding.info.setText(R.string.text_preparing)
        // Everything stays disabled until parsing ends, so no selection or playback runs against
        // missing frames.
        setControlsEnabled(false)
        setListeners()
        // The file is scanned on a worker thread; the result comes back through runOnUiThread,
        // where views may be touched.
        Thread {
            val parsed = try {
                AdtsFrames.read(File(filePath))
            } catch (e: IOException) {
                null
            }
            runOnUiThread {
                // The activity may be gone by the time parsing ends; then nothing is shown.
                if (isFinishing || isDestroyed) return@runOnUiThread
                // In both cases frames stays null, so closing the error dialog also closes the
                // screen.
                if (parsed == null || parsed.count == 0) {
                    showErrorDialog()
                } else {
                    onFramesLoaded(parsed)
                }
            }
        }.start()
    }

    private fun onFramesLoaded(parsed: AdtsFrames) {
        frames = parsed
        durationMs = parsed.durationMs
        startMs = 0
        endMs = durationMs
        binding.waveform.setLevels(parsed.levels())
        player = try {
            MediaPlayer().apply {
                setDataSource(filePath)
                prepare()
                setOnCompletionListener { pausePlayback() }
            }
        } catch (e: Exception) {
            // The part can still be cut without being heard.
            null
        }
        // Controls are enabled even without a player; play, rewind, fast forward, waveform taps
        // and the mark buttons then do nothing.
        setControlsEnabled(true)
        updateDisplay()
        // Marker positions depend on the waveform width, which may still be 0 here, so they are
        // placed again after each layout.
        binding.waveform.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placeMarkers() }
    }

    private fun setListeners() {
        // Markers report drags in pixels; with a 1000 px wide waveform and 60000 ms of audio, a dx
        // of 50 moves the start by 3000 ms.
        binding.startmarker.listener = MarkerView.MarkerListener { _, dx ->
            setSelection(startMs + pixelsToMs(dx), endMs)
        }
        binding.endmarker.listener = MarkerView.MarkerListener { _, dx ->
            setSelection(startMs, endMs + pixelsToMs(dx))
        }
        // A tap's fraction of the width becomes a play position: 0.5 of 60000 ms seeks to 30000.
        binding.waveform.listener =
            WaveformView.WaveformListener { fraction -> seekTo((fraction * durationMs).toInt()) }
        // "Start" and "End" take the current play position.
        binding.markStart.setOnClickListener { player?.let { setSelection(it.currentPosition, endMs) } }
        binding.markEnd.setOnClickListener { player?.let { setSelection(startMs, it.currentPosition) } }
        binding.play.setOnClickListener { togglePlayback() }
        // Rewind and fast forward move 5 s; seekTo keeps the result between 0 and the duration.
        binding.rew.setOnClickListener { player?.let { seekTo(it.currentPosition - SKIP_MS) } }
        binding.ffwd.setOnClickListener { player?.let { seekTo(it.currentPosition + SKIP_MS) } }
        listenToTimeField(binding.starttext, true)
        listenToTimeField(binding.endtext, false)
    }

    // A time typed in seconds moves the marker once the field is done or loses focus.
    private fun listenToTimeField(field: EditText, isStart: Boolean) {
        // A comma is read as a decimal point, so 1,5 becomes 1500 ms; text that is not a number
        // just restores the shown values.
        val apply = {
            val ms = field.text.toString().replace(',', '.').toDoubleOrNull()?.let { (it * 1000).toInt() }
            if (ms == null) updateDisplay()
            else if (isStart) setSelection(ms, endMs) else setSelection(startMs, ms)
        }
        field.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) apply()
            false
        }
        field.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) apply() }
    }

    private fun setSelection(start: Int, end: Int) {
        // Before frames are loaded there is no frame length or duration to clamp against.
        if (frames == null) return
        // At least one frame stays selected.
        val gap = frames!!.frameMs
        // Clamping keeps the start at least one frame before the end of the file and the end at
        // least one frame after 0.
        var s = start.coerceIn(0, maxOf(0, durationMs - gap))
        var e = end.coerceIn(gap, durationMs)
        if (e - s < gap) {
            // The value that moved gives way: with frameMs 23, startMs 0 and endMs 5010, moving
            // the start to 5000 changes the start, so s becomes 4987; if only the end moved, e
            // becomes s plus 23.
            if (start != startMs) s = e - gap else e = s + gap
        }
        startMs = s
        endMs = e
        updateDisplay()
    }

    private fun updateDisplay() {
        // Every change rewrites both time fields, so a half-typed value is replaced by the applied
        // one.
        binding.waveform.setSelection(fraction(startMs), fraction(endMs))
        binding.starttext.setText(formatSeconds(startMs))
        binding.endtext.setText(formatSeconds(endMs))
        binding.info.text = "%s - %s (%s)".format(
            formatClock(startMs), formatClock(endMs), formatClock(endMs - startMs)
        )
        placeMarkers()
    }

    private fun placeMarkers() {
        val waveform = binding.waveform
        // Skipped until the waveform has a width; the layout listener calls this again later.
        if (waveform.width == 0) return
        // Centres each marker on its time: a waveform at x 16 and 1000 wide, a start at fraction
        // 0.25 and a marker 40 wide give x 246.
        binding.startmarker.x =
            waveform.x + fraction(startMs) * waveform.width - binding.startmarker.width / 2f
        binding.endmarker.x =
            waveform.x + fraction(endMs) * waveform.width - binding.endmarker.width / 2f
    }

    private fun togglePlayback() {
        val mp = player ?: return
        if (mp.isPlaying) {
            pausePlayback()
            return
        }
        // Playback resumes where it paused if that is inside the selection; otherwise it starts
        // from startMs.
        if (mp.currentPosition < startMs || mp.currentPosition >= endMs) mp.seekTo(startMs)
        mp.start()
        binding.play.setImageResource(R.drawable.ic_pause)
        // Removing before posting keeps a single updater loop when play is pressed again.
        handler.removeCallbacks(playbackUpdater)
        handler.post(playbackUpdater)
    }

    private fun pausePlayback() {
        handler.removeCallbacks(playbackUpdater)
        player?.let { if (it.isPlaying) it.pause() }
        binding.play.setImageResource(R.drawable.ic_play)
    }

    private fun seekTo(position: Int) {
        val mp = player ?: return
        // Clamping lets rewind near the start land on 0 and fast forward near the end land on the
        // duration.
        val target = position.coerceIn(0, durationMs)
        mp.seekTo(target)
        binding.waveform.setPlayback(fraction(target))
    }

    // Writes the frames that start inside the selection to a new file beside the original.
    private fun save() {
        // Users who are not VIP only get the premium offer; nothing is written.
        if (!isVip) {
            showPremiumOffer()
            return
        }
        val parsed = frames ?: return
        pausePlayback()
        setControlsEnabled(false)
        val source = File(filePath)
        // For call.aac the copy is call_cut_ plus the current time in ms plus .aac, in the same
        // folder; a name without an extension gets no dot.
        val out = File(
            source.parentFile,
            source.nameWithoutExtension + "_cut_" + System.currentTimeMillis() +
                (if (source.extension.isEmpty()) "" else "." + source.extension)
        )
        val from = startMs
        val to = endMs
        Thread {
            val saved = try {
                parsed.copy(source, out, from, to)
                true
            } catch (e: IOException) {
                // A failed copy, including one with an empty selection, leaves no partial file
                // behind.
                out.delete()
                false
            }
            runOnUiThread {
                if (isFinishing || isDestroyed) return@runOnUiThread
                if (saved) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("path", out.absolutePath))
                    finish()
                } else {
                    setControlsEnabled(true)
                    showErrorDialog()
                }
            }
        }.start()
    }

    private fun showPremiumOffer() {
        showPremiumDialog(getString(R.string.str_edit_and_cut_recording))
    }

    private fun showErrorDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        val dialogBinding = DialogOppsErrorCuttingBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Without a part that could be cut, there is nothing to do here.
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
            if (frames == null) finish()
        }
        dialog.show()
    }

    private fun setControlsEnabled(enabled: Boolean) {
        listOf(
            binding.play, binding.rew, binding.ffwd, binding.startmarker, binding.endmarker,
            binding.starttext, binding.endtext, binding.markStart, binding.markEnd, binding.waveform
        ).forEach { it.isEnabled = enabled }
        binding.toolbar.menu.findItem(MENU_SAVE)?.isEnabled = enabled
    }

    /**
     * Maps a time to its share of the recording: 15000 ms of 60000 ms gives 0.25.
     */
    private fun fraction(ms: Int): Float = if (durationMs == 0) 0f else ms.toFloat() / durationMs

    private fun pixelsToMs(dx: Float): Int =
        if (binding.waveform.width == 0) 0 else (dx / binding.waveform.width * durationMs).toInt()

    /**
     * Locale.US keeps a dot as the separator: 1500 ms shows as 1.50.
     */
    private fun formatSeconds(ms: Int): String = String.format(Locale.US, "%.2f", ms / 1000.0)

    /**
     * 83456 ms shows as 01:23.45: 1 minute, 83 s mod 60 is 23, and 456 ms gives 45 hundredths.
     */
    private fun formatClock(ms: Int): String =
        String.format(Locale.US, "%02d:%02d.%02d", ms / 60000, ms / 1000 % 60, ms % 1000 / 10)

    override fun onPause() {
        super.onPause()
        // pausePlayback uses binding, so it only runs once onCreate has set it.
        if (::binding.isInitialized) pausePlayback()
    }

    override fun onDestroy() {
        // The updater is removed before the player is released, so it never queries a released
        // player.
        handler.removeCallbacks(playbackUpdater)
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * The frames of an ADTS (AAC) file: where each starts, its length and its time. An ADTS frame
     * carries 1024 samples per raw data block, so its time follows from the sample rate.
     */
    private class AdtsFrames(
        private val offsets: LongArray,
        private val lengths: IntArray,
        private val startSamples: LongArray,
        private val totalSamples: Long,
        private val sampleRate: Int
    ) {
        val count get() = offsets.size
        val durationMs get() = (totalSamples * 1000 / sampleRate).toInt()
        /**
         * One 1024-sample block in ms, rounded down: 23 at 44100 Hz and 10 at 96000 Hz, and never
         * below 1.
         */
        val frameMs get() = maxOf(1, (1024 * 1000 / sampleRate))

        // Frame sizes stand in for loudness: quiet parts encode into small frames.
        fun levels(): FloatArray {
            // Each level is the frame size over the largest size: sizes 200 and 400 give 0.5 and
            // 1.0.
            val max = (lengths.maxOrNull() ?: 1).toFloat()
            return FloatArray(count) { lengths[it] / max }
        }

        /** Copies the frames that start in [fromMs, toMs) from [source] into [out]. */
        fun copy(source: File, out: File, fromMs: Int, toMs: Int) {
            var first = -1
            var last = -1
            for (i in 0 until count) {
                // A frame belongs to the selection by its start time: at 44100 Hz with one block
                // per frame, frame 43 starts at 998 ms and frame 44 at 1021 ms, so a fromMs of
                // 1000 begins at frame 44.
                val ms = startSamples[i] * 1000 / sampleRate
                if (ms >= fromMs && ms < toMs) {
                    if (first == -1) first = i
                    last = i
                }
            }
            // save treats this like any other read failure and shows the error dialog.
            if (first == -1) throw IOException("No frames in the selection")
            // Parsed frames follow each other without gaps, so the part is one byte range.
            val begin = offsets[first]
            var remaining = offsets[last] + lengths[last] - begin
            RandomAccessFile(source, "r").use { input ->
                input.seek(begin)
                out.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (remaining > 0) {
                        val n = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                        // A file that is shorter than when it was parsed ends the copy with
                        // EOFException.
                        if (n < 0) throw EOFException()
                        output.write(buffer, 0, n)
                        remaining -= n
                    }
                }
            }
        }

        companion object {
            /**
             * Indexed by the 4-bit sampling-frequency index of the ADTS header; indexes 13 to 15
             * have no entry and stop parsing.
             */
            private val SAMPLE_RATES = intArrayOf(
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
            )

            /** Returns null when the file does not start with an ADTS frame. */
            fun read(file: File): AdtsFrames? {
                val offsets = ArrayList<Long>()
                val lengths = ArrayList<Int>()
                val starts = ArrayList<Long>()
                // Taken from the first frame only; the rates of later frames are not compared with
                // it.
                var sampleRate = 0
                var samples = 0L
                var offset = 0L
                val header = ByteArray(7)
                BufferedInputStream(FileInputStream(file)).use { input ->
                    while (true) {
                        if (!readFully(input, header)) break
                        // Bytes are widened to 0..255 so the shifts and masks below see no sign
                        // bits.
                        val b = header.map { it.toInt() and 0xFF }
                        // Sync word 0xFFF and layer 0; anything else ends the frames (or is no ADTS).
                        if (b[0] != 0xFF || b[1] and 0xF6 != 0xF0) break
                        val rateIndex = (b[2] shr 2) and 0x0F
                        if (rateIndex >= SAMPLE_RATES.size) break
                        // The 13-bit frame length, header included, spans bytes 3 to 5: with the
                        // low bits of b[3] at 0, b[4] 46 and b[5] 32 it is 368 plus 1, which is
                        // 369.
                        val length = ((b[3] and 0x03) shl 11) or (b[4] shl 3) or (b[5] shr 5)
                        // A length below 7 could not even hold its own header.
                        if (length < 7) break
                        if (sampleRate == 0) sampleRate = SAMPLE_RATES[rateIndex]
                        // A last frame cut short by the end of the file is not recorded.
                        if (!skipFully(input, (length - 7).toLong())) break
                        offsets.add(offset)
                        lengths.add(length)
                        starts.add(samples)
                        // The low two bits of byte 6 hold the number of raw data blocks minus one,
                        // each block being 1024 samples.
                        samples += ((b[6] and 0x03) + 1) * 1024L
                        offset += length
                    }
                }
                // A file whose first 7 bytes are not a valid header gives no frames and null.
                if (offsets.isEmpty()) return null
                return AdtsFrames(
                    offsets.toLongArray(), lengths.toIntArray(), starts.toLongArray(), samples, sampleRate
                )
            }

            private fun readFully(input: InputStream, buffer: ByteArray): Boolean {
                var read = 0
                while (read < buffer.size) {
                    val n = input.read(buffer, read, buffer.size - read)
                    if (n < 0) return false
                    read += n
                }
                return true
            }

            private fun skipFully(input: InputStream, count: Long): Boolean {
                var left = count
                while (left > 0) {
                    val n = input.skip(left)
                    // skip may return 0 without being at the end, so one byte is read to tell the
                    // two cases apart.
                    if (n <= 0) {
                        if (input.read() < 0) return false
                        left--
                    } else {
                        left -= n
                    }
                }
                return true
            }
        }
    }

    private companion object {
        const val MENU_SAVE = 1
        const val SKIP_MS = 5000
    }
}
