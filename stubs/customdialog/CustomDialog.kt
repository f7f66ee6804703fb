// Stand-in for the dialog library's CustomDialog (package customdialog), which is not served: a
// plain Dialog with title, message and two text buttons, built from the Builder calls of
// CustomPinActivity.
package customdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

class CustomDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    interface ClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    private var listener: ClickListener? = null

    fun setListener(listener: ClickListener) {
        this.listener = listener
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(builder.cancelable)

        val density = context.resources.displayMetrics.density
        val padding = (24 * density).toInt()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding / 2)
        }

        val title = TextView(context).apply {
            text = builder.title
            gravity = builder.titleAlignment.gravity
            setTextColor(Color.BLACK)
            builder.typeface?.let { setTypeface(it, Typeface.BOLD) }
            if (builder.titleSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.titleSize.toFloat())
        }
        root.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        if (builder.showDivider) {
            root.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, density.toInt().coerceAtLeast(1)).apply {
                    topMargin = padding / 2
                })
        }

        if (builder.message != null) {
            val message = TextView(context).apply {
                text = builder.message
                gravity = builder.contentAlignment.gravity
                builder.typeface?.let { typeface = it }
                if (builder.contentSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.contentSize.toFloat())
            }
            root.addView(message, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = padding / 2
            })
        }

        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        if (builder.negativeText != null) {
            buttons.addView(button(context, builder.negativeText!!, builder.negativeColor, builder.negativeButtonSize, padding) {
                listener?.onNegativeClick()
            })
        }
        buttons.addView(button(context, builder.positiveText, builder.positiveColor, builder.positiveButtonSize, padding) {
            listener?.onPositiveClick()
        })
        root.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = padding / 2
        })

        setContentView(root)
    }

    private fun button(context: Context, label: String, color: Int, size: Int, padding: Int, onClick: () -> Unit) =
        TextView(context).apply {
            text = label
            setTextColor(color)
            builder.typeface?.let { setTypeface(it, Typeface.BOLD) }
            if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
            setOnClickListener {
                onClick()
                if (builder.autoDismiss) dismiss()
            }
        }

    class Builder(private val context: Context, val title: String, val positiveText: String) {
        var message: String? = null
        var negativeText: String? = null
        var positiveColor: Int = Color.BLACK
        var negativeColor: Int = Color.BLACK
        var autoDismiss: Boolean = true

        internal var cancelable = true
        internal var typeface: Typeface? = null
        internal var titleAlignment = DialogConfig.Alignment.LEFT
        internal var contentAlignment = DialogConfig.Alignment.LEFT
        internal var showDivider = false
        internal var titleSize = 0
        internal var contentSize = 0
        internal var positiveButtonSize = 0
        internal var negativeButtonSize = 0

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }
        fun setTitleAlignment(alignment: DialogConfig.Alignment) = apply { titleAlignment = alignment }
        fun setContentAlignment(alignment: DialogConfig.Alignment) = apply { contentAlignment = alignment }
        fun setShowDivider(show: Boolean) = apply { showDivider = show }
        /** Sizes are in pixels. */
        fun setTitleSize(size: Int) = apply { titleSize = size }
        fun setContentSize(size: Int) = apply { contentSize = size }
        fun setPositiveButtonSize(size: Int) = apply { positiveButtonSize = size }
        fun setNegativeButtonSize(size: Int) = apply { negativeButtonSize = size }

        fun build(): CustomDialog = CustomDialog(context, this)
    }
}
