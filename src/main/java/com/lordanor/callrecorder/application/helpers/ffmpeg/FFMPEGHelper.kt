/*
 * Applies audio filters to a file with mobile-ffmpeg and writes the result to a second file,
 * reporting the outcome to an optional listener. Each public filter method checks that the input
 * exists, builds an argument list ("-y" to overwrite the output, "-af" with a filter chain) and
 * hands it to executeCommand. The command runs asynchronously, and the listener is read only when
 * it finishes.
 */
package com.lordanor.callrecorder.application.helpers.ffmpeg

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import logging.AppLogger
import java.io.File

class FFMPEGHelper {

    private var listener: ExecuteFFMPEGListener? = null

    //Понижение тона
    fun applyLowPitchFilter(fileName1: String, fileName2: String) {
        // A missing input only logs and returns; no listener method is called, so a caller waiting
        // on the listener gets no signal.
        if (!fileExists(fileName1)) {
            AppLogger.log("FFMPEGHelper", "Input file does not exist: $fileName1")
            return
        }
        // asetrate relabels the sample rate as 43200 without resampling, which lowers pitch by 0.9
        // only when the input is 48000 Hz; the band is then kept to 100–3000 Hz, with 5 dB cut
        // around 200 Hz.
        val command =
            arrayOf(
                "-y",
                "-i",
                fileName1,
                "-af",
                "asetrate=48000*0.9, atempo=1.0, lowpass=f=3000, highpass=f=100, equalizer=f=200:width_type=h:width=200:g=-5",
                fileName2
            )
        executeCommand(command)
    }

    //Повышение тона
    fun applyHighPitchFilter(fileName1: String, fileName2: String) {
        if (!fileExists(fileName1)) {
            AppLogger.log("FFMPEGHelper", "Input file does not exist: $fileName1")
            return
        }
        // asetrate gives 57600 (1.2x) and atempo=1.1 speeds playback further; the band is kept to
        // 200–3000 Hz, with 5 dB boost around 1000 Hz.
        val command =
            arrayOf(
                "-y",
                "-i",
                fileName1,
                "-af",
                "asetrate=48000*1.2, atempo=1.1, highpass=f=200, lowpass=f=3000, equalizer=f=1000:width_type=h:width=200:g=5",
                fileName2
            )
        executeCommand(command)
    }

    //Увеличение громкости на 3 раза
    fun increaseVolume(fileName1: String, fileName2: String) {
        if (!fileExists(fileName1)) {
            AppLogger.log("FFMPEGHelper", "Input file does not exist: $fileName1")
            return
        }
        // volume=3 multiplies sample amplitude by 3, about +9.5 dB.
        val command =
            arrayOf(
                "-y",
                "-i",
                fileName1,
                "-af",
                "volume=3",
                fileName2
            )
        executeCommand(command)
    }

    private fun executeCommand(command: Array<String>) {
        // executeAsync returns at once, and the callback runs later. Any return code other than
        // success or cancel counts as failure.
        FFmpeg.executeAsync(command) { _, returnCode ->
            when (returnCode) {
                Config.RETURN_CODE_SUCCESS -> {
                    listener?.onExecuteSuccess()
                    AppLogger.log("FFMPEGHelper", "Command execution completed successfully.")
                }
                Config.RETURN_CODE_CANCEL -> {
                    listener?.onExecuteCanceled()
                    AppLogger.log("FFMPEGHelper", "Command execution cancelled by user.")
                }
                else -> {
                    listener?.onExecuteFailed()
                    AppLogger.log(
                        "FFMPEGHelper",
                        "Command execution failed with return code: $returnCode"
                    )
                }
            }
        }
    }

    private
    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    /**
     * One listener field serves every command, so each completion goes to whatever listener is set
     * when it finishes, or to none after null.
     */
    fun setListener(listener: ExecuteFFMPEGListener?) {
        this.listener = listener
    }

    companion object

    interface ExecuteFFMPEGListener {
        fun onExecuteSuccess()
        fun onExecuteFailed()
        fun onExecuteCanceled()
    }
}
