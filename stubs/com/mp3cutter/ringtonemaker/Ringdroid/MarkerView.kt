// Stand-in for the Ringdroid editor's MarkerView (the editor is not a published library): a handle
// the user drags sideways to move the start or end of the selection.
package com.mp3cutter.ringtonemaker.Ringdroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class MarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface MarkerListener {
        /** The marker was dragged by [dx] pixels (negative = to the left). */
        fun markerMove(marker: MarkerView, dx: Float)
    }

    var listener: MarkerListener? = null

    private var lastX = 0f
    private val density = resources.displayMetrics.density
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x3F, 0x51, 0xB5)
        strokeWidth = 2 * density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without an image the marker still needs a size to be seen and dragged.
        if (drawable == null && (measuredWidth == 0 || measuredHeight == 0)) {
            setMeasuredDimension(
                maxOf(measuredWidth, (24 * density).toInt()),
                maxOf(measuredHeight, (48 * density).toInt())
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null) return
        val x = width / 2f
        canvas.drawLine(x, 0f, x, height.toFloat(), handlePaint)
        canvas.drawCircle(x, height - width / 2f, width / 2f, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                listener?.markerMove(this, event.rawX - lastX)
                lastX = event.rawX
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
