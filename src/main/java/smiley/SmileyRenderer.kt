package smiley

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

/**
 * Draws a smiley face whose mouth follows the value: 0 is a full frown, 2 a straight line and 4 a
 * full smile.
 */
class SmileyRenderer(context: Context, attrs: AttributeSet?) {

    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#FFC107")
    }
    private val featurePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#5D4037")
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#5D4037")
    }
    private val mouth = Path()

    private var width = 0
    private var height = 0
    private var value = MAX_VALUE / 2

    fun updateSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * The value is kept within 0..4; onChange is called when the face has to be drawn again.
     */
    fun setValue(value: Float, onChange: () -> Unit) {
        val newValue = value.coerceIn(0f, MAX_VALUE)
        if (newValue != this.value) {
            this.value = newValue
            onChange()
        }
    }

    fun draw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        linePaint.strokeWidth = radius * 0.08f

        // Face, then outline
        canvas.drawCircle(cx, cy, radius - linePaint.strokeWidth / 2, facePaint)
        canvas.drawCircle(cx, cy, radius - linePaint.strokeWidth / 2, linePaint)

        // Eyes
        val eyeRadius = radius * 0.1f
        canvas.drawCircle(cx - radius * 0.35f, cy - radius * 0.25f, eyeRadius, featurePaint)
        canvas.drawCircle(cx + radius * 0.35f, cy - radius * 0.25f, eyeRadius, featurePaint)

        // Mouth: the control point moves from above the corners (frown) to below them (smile)
        val mouthY = cy + radius * 0.35f
        val bend = (value - MAX_VALUE / 2) / (MAX_VALUE / 2) * radius * 0.4f
        mouth.reset()
        mouth.moveTo(cx - radius * 0.45f, mouthY)
        mouth.quadTo(cx, mouthY + bend, cx + radius * 0.45f, mouthY)
        canvas.drawPath(mouth, linePaint)
    }

    companion object {
        private const val MAX_VALUE = 4f
    }
}
