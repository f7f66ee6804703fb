/*
 * Custom view that hands drawing to a SmileyRenderer. The renderer gets the measured size after
 * each measure pass, and setting a value redraws the view through a callback that invalidates it.
 */
package dev.aldalin.smileyrating

import android.content.Context
import android.graphics.Canvas
import smiley.SmileyRenderer

class SmileyRatingView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : android.view.View(context, attrs, defStyleAttr) {
	@JvmField val renderer = SmileyRenderer(context, attrs)

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		renderer.draw(canvas)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		renderer.updateSize(measuredWidth, measuredHeight)
	}

	fun setSmiley(value: Float) {
		renderer.setValue(value) { invalidate() }
	}
}
