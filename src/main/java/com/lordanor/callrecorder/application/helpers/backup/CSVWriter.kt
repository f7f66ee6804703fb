/*
 * Formats arrays of strings as delimited, optionally quoted text lines and writes them through a
 * PrintWriter wrapped around the given Writer. Each writeNext call builds one whole line in a
 * buffer and writes it in a single call, and close flushes and then closes the underlying writer.
 */
package com.lordanor.callrecorder.application.helpers.backup

import java.io.PrintWriter
import java.io.Writer

class CSVWriter @JvmOverloads constructor(
    writer: Writer?,
    private val delimiter: Char = DEFAULT_SEPARATOR,
    private val quoteChar: Char = DEFAULT_QUOTE_CHARACTER,
    private val escapeChar: Char = DEFAULT_ESCAPE_CHARACTER,
    private val lineEnd: String = DEFAULT_LINE_END
) {

    private val writer: PrintWriter

    init {
        // The writer argument must not be null; a null throws NullPointerException when the object
        // is built.
        this.writer = PrintWriter(writer!!)
    }

    fun close() {
        writer.flush()
        writer.close()
    }

    /**
     * Writes the next line to the file.
     *
     * @param nextLine
     * a string array with each comma-separated element as a separate
     * entry.
     */
    fun writeNext(nextLine: Array<String?>?) {
        if (nextLine == null) return

        val sb = StringBuffer()
        for (i in nextLine!!.indices) {

            if (i != 0) {
                sb.append(delimiter)
            }

            val nextElement = nextLine!![i]
            // A null element is skipped after its delimiter, so it becomes an empty field with no
            // quotes: ["a", null, "b"] gives "a",,"b".
            if (nextElement == null)
                continue
            if (quoteChar != NO_QUOTE_CHARACTER)
                sb.append(quoteChar)

            for (j in 0 until nextElement.length) {
                val nextChar = nextElement[j]
                // With the defaults, quote and escape are both '"', so a quote inside a field is
                // doubled: a"b is written as "a""b".
                if (escapeChar != NO_ESCAPE_CHARACTER && nextChar == quoteChar) {
                    sb.append(escapeChar).append(nextChar)
                } else if (escapeChar != NO_ESCAPE_CHARACTER && nextChar == escapeChar) {
                    sb.append(escapeChar).append(nextChar)
                } else {
                    sb.append(nextChar)
                }
            }

            if (quoteChar != NO_QUOTE_CHARACTER)
                sb.append(quoteChar)
        }

        sb.append(lineEnd)
        writer.write(sb.toString())
    }

    companion object {
        const val DEFAULT_SEPARATOR = ','
        const val DEFAULT_QUOTE_CHARACTER = '"'
        const val DEFAULT_ESCAPE_CHARACTER = '"'
        const val NO_QUOTE_CHARACTER = '\u0000'
        const val NO_ESCAPE_CHARACTER = '\u0000'
        const val DEFAULT_LINE_END = "\n"
    }
}
