package com.lordanor.callrecorder.application.extinsions

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads the text formatDateTime writes; the AM/PM marker is matched in either case. Unparseable
 * text throws ParseException.
 */
fun String.parseDate(): Long {
    val sdf = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH)
    val mDate: Date = sdf.parse(this)
    return mDate.time
}

/**
 * For example, 125000 ms gives "2 min, 5 sec". The seconds part is the remainder after whole
 * minutes.
 */
fun formatDuration(duration: Long): String = String.format(
    "%s min, %s sec",
    formatNumber(TimeUnit.MILLISECONDS.toMinutes(duration).toInt(), "en"), formatNumber(
        (TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))).toInt(),
        "en"
    )
)

fun formatDateTime(date: Long): String =
    SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH)
        .format(Calendar.getInstance().also {
            it.timeInMillis = date
        }.time)

/**
 * Units are binary. For example, 1536 gives "1.50 Kb". A value of 1024^4 or more gives "".
 */
fun formatFileSize(size: Long): String {
    val format: DecimalFormat = DecimalFormat("0.00")
    val kb = size.toFloat() / 1024
    val mb = size.toFloat() / (1024 * 1024)
    val gb = size.toFloat() / (1024 * 1024 * 1024)

    return if (size.toFloat() < (1024 * 1024)) {
        format.format(kb) + " Kb"
    } else if (size.toFloat() < (1024 * 1024 * 1024)) {
        format.format(mb) + " Mb"
    } else if (size.toFloat() < (1024L * 1024 * 1024 * 1024)) {
        format.format(gb) + " Gb"
    } else {
        ""
    }
}

/**
 * An empty country uses the language's grouping. For example, 1234 with "en" gives "1,234".
 */
fun formatNumber(number: Int, language: String): String =
    NumberFormat.getInstance(Locale(language, "")).format(number)

/**
 * Digits are not pattern letters, so the time value is copied into the name literally after the
 * month, day and year.
 */
fun formatFileName(time: Long): String =
    SimpleDateFormat("MMMdd_yyyy_$time", Locale.ENGLISH)
        .format(Calendar.getInstance().also {
            it.timeInMillis = time
        }.time)
