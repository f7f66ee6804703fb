/*
 * Shows a bottom-sheet calendar for picking a date range and reports the choice to a
 * DatePickerAction. The caller builds it with newInstance, which stores start and end timestamps
 * plus a year and month in the arguments, and then attaches the action. Once the view exists,
 * those arguments are copied into fields, the font and any earlier range are put back on the
 * calendar, and the listeners are wired. Calendar callbacks then overwrite the fields as the user
 * taps. Apply passes them to the action, Reset zeroes the times and notifies it, and each of the
 * three buttons dismisses the sheet.
 */
package com.lordanor.callrecorder.ui.filter

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.archit.calendardaterangepicker.customviews.CalendarListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.databinding.DialogDatePickerBinding
import com.lordanor.callrecorder.ui.main.MainActivity
import java.util.Calendar

class FilterDialog : BottomSheetDialogFragment(), View.OnClickListener, CalendarListener {

    /**
     * Set in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: DialogDatePickerBinding? = null
    /**
     * Epoch milliseconds, where 0 means no date chosen; endTime follows the same rule.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var datePickerAction: DatePickerAction? = null
    private var selectedYear = 0
    /**
     * Uses Calendar.MONTH numbering, so January is 0.
     */
    private var selectedMonth = 0
    private val binding get() = _binding!!

    companion object {
        private val TAG = FilterDialog::class.java.simpleName
        fun tag() = TAG

        private const val BUNDLE_START_DATE = "bundle_start_date"
        private const val BUNDLE_END_DATE = "bundle_end_date"
        private const val BUNDLE_YEAR = "bundle_year"
        private const val BUNDLE_MONTH = "bundle_month"

        fun newInstance(startDate: Long, endDate: Long, year: Int, month: Int): FilterDialog {
            val instance = FilterDialog()
            val bundle = Bundle()
            bundle.putLong(BUNDLE_START_DATE, startDate)
            bundle.putLong(BUNDLE_END_DATE, endDate)
            bundle.putInt(BUNDLE_YEAR, year)
            bundle.putInt(BUNDLE_MONTH, month)
            instance.arguments = bundle
            // With cancelling off, back presses and outside touches leave the sheet open, so only
            // the buttons close it.
            instance.isCancelable = false
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyTransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBundleData reaches the binding through updateCalendar, so it must run after
        // onCreateView.
        getBundleData()
        setListeners()
    }

    private fun getBundleData() {
        // Missing arguments fall back to 0, which updateCalendar treats as no selection.
        startTime = arguments?.getLong(BUNDLE_START_DATE, 0L) ?: 0L
        endTime = arguments?.getLong(BUNDLE_END_DATE, 0L) ?: 0L
        selectedYear = arguments?.getInt(BUNDLE_YEAR, 0) ?: 0
        selectedMonth = arguments?.getInt(BUNDLE_MONTH, 0) ?: 0
        updateCalendar()
    }


    private fun setCalendarFont() {
        // Arabic and Farsi both get bold_ar, and every other language gets bold; the cast fails
        // unless the host activity is a MainActivity.
        val typeFace: Typeface? =
            if ("ar".equals((requireActivity() as MainActivity).getCurrentLanguage().language, true)) {
                ResourcesCompat.getFont(requireContext(), R.font.bold_ar)
            } else if ("fa".equals((requireActivity() as MainActivity).getCurrentLanguage().language,
                    true)
            ) {
                ResourcesCompat.getFont(requireContext(), R.font.bold_ar)
            } else {
                ResourcesCompat.getFont(requireContext(), R.font.bold)
            }

        // If getFont returns null, setFonts is skipped and the calendar keeps its current font.
        typeFace?.let { binding.calendar.setFonts(it) }
    }


    private fun setListeners() {
        binding.btnApply.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.calendar.setCalendarListener(this)
    }

    private fun setSelectedMonth() {
        val month = Calendar.getInstance()
        // The first day exists in every month, so a 31st today cannot roll the month over.
        month.set(Calendar.DAY_OF_MONTH, 1)
        month.set(Calendar.YEAR, selectedYear)
        month.set(Calendar.MONTH, selectedMonth)
        binding.calendar.setCurrentMonth(month)
    }


    override fun onClick(view: View?) {
        val buttonId = view?.id
        when {
            buttonId == binding.btnApply.id -> {
                // Sends the fields as last written, either from the arguments or from the latest
                // calendar callback.
                datePickerAction?.onApplyClick(startTime, endTime, selectedYear, selectedMonth)
                dismiss()
            }

            buttonId == binding.btnReset.id -> {
                // Zeroing both times matches the "no selection" check in updateCalendar.
                startTime = 0L
                endTime = 0L
                datePickerAction?.onResetClick()
                dismiss()
            }

            buttonId == binding.ivClose.id -> {
                dismiss()
            }
        }
    }

    interface DatePickerAction {
        fun onApplyClick(startTimeStamp: Long, endTimeStamp: Long, year: Int, month: Int)
        fun onResetClick()
    }


    /**
     * Year and month come from the start date, so the next opening shows the month where the range
     * begins.
     */
    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        startTime = startDate.time.time
        endTime = endDate.time.time
        selectedYear = startDate.get(Calendar.YEAR)
        selectedMonth = startDate.get(Calendar.MONTH)
    }

    /**
     * A single tap gives a one-day range with start equal to end, and Apply is made fully visible
     * and enabled.
     */
    override fun onFirstDateSelected(startDate: Calendar) {
        startTime = startDate.time.time
        endTime = startDate.time.time
        selectedYear = startDate.get(Calendar.YEAR)
        selectedMonth = startDate.get(Calendar.MONTH)
        binding.btnApply.alpha = 1F
        binding.btnApply.isEnabled = true
    }


    // Restores the previously chosen range; a start without an end selects a single day
    private fun updateCalendar() {
        setCalendarFont()
        // A start with a zero end, such as start 1000 and end 0, puts both ends of the range on
        // 1000.
        if (startTime != 0L && endTime == 0L) {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = startTime
            // Cloning gives the second end its own Calendar object rather than a second reference
            // to cal1.
            val cal2 = cal1.clone() as Calendar
            cal2.timeInMillis = startTime
            binding.calendar.setSelectedDateRange(cal1, cal2)
            setSelectedMonth()
            binding.btnApply.alpha = 1F
            binding.btnApply.isEnabled = true
        } else if (startTime != 0L && endTime != 0L) {
            val cal1 = Calendar.getInstance()
            cal1.timeInMillis = startTime
            val cal2 = cal1.clone() as Calendar
            cal2.timeInMillis = endTime
            binding.calendar.setSelectedDateRange(cal1, cal2)
            setSelectedMonth()
            binding.btnApply.alpha = 1F
            binding.btnApply.isEnabled = true
        }

    }


    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setDatePickerAction(datePickerAction: DatePickerAction): FilterDialog {
        this.datePickerAction = datePickerAction
        return this
    }

    /**
     * Only the field changes here; the calendar is not redrawn, and onViewCreated overwrites the
     * value from the arguments.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun getStartTime() = startTime

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun getEndTime() = endTime

}
