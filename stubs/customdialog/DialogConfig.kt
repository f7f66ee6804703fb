// Stand-in for the dialog library's config holder (package customdialog), which is not served;
// only the text alignment CustomPinActivity sets.
package customdialog

import android.view.Gravity

object DialogConfig {
    enum class Alignment(val gravity: Int) {
        LEFT(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.END)
    }
}
