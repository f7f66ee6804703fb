// Stand-in for the Ringdroid editor's WaveformView (the editor is not a published library): draws
// one bar per level across the width, the selection between the markers, and the play position.
package com.mp3cutter.ringtonemaker.Ringdroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface WaveformListener {
        /** The user tapped the waveform at [fraction] (0..1) of its width. */
        fun waveformTouch(fraction: Float)
    }

    var listener: WaveformListener? = null

    private var levels = FloatArray(0)
    private var selectionStart = 0f
    private var selectionEnd = 1f
    private var playback = -1f

    private val selectedPaint = Paint().apply { color = Color.rgb(0x3F, 0x51, 0xB5) }
    private val unselectedPaint = Paint().apply { color = Color.GRAY }
    private val playbackPaint = Paint().apply {
        color = Color.RED
        strokeWidth = resources.displayMetrics.density
    }

    /** Bar heights, each 0..1 of the view's height, in time order. */
    fun setLevels(levels: FloatArray) {
        this.levels = levels
        invalidate()
    }

    /** Selected part as fractions (0..1) of the whole. */
    fun setSelection(start: Float, end: Float) {
        selectionStart = start
        selectionEnd = end
        invalidate()
    }

    /** Play position as a fraction (0..1); a negative value hides it. */
    fun setPlayback(fraction: Float) {
        playback = fraction
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height.toFloat()
        if (w == 0) return
        val mid = h / 2
        if (levels.isNotEmpty()) {
            for (x in 0 until w) {
                // Each column shows the loudest level of the part of the recording it covers.
                val from = x * levels.size / w
                val to = maxOf(from + 1, (x + 1) * levels.size / w)
                var level = 0f
                for (i in from until minOf(to, levels.size)) level = maxOf(level, levels[i])
                val fraction = x.toFloat() / w
                val paint = if (fraction in selectionStart..selectionEnd) selectedPaint else unselectedPaint
                val half = maxOf(1f, level * mid)
                canvas.drawLine(x.toFloat(), mid - half, x.toFloat(), mid + half, paint)
            }
        }
        if (playback >= 0f) {
            val x = playback * w
            canvas.drawLine(x, 0f, x, h, playbackPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && width > 0) {
            listener?.waveformTouch((event.x / width).coerceIn(0f, 1f))
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
