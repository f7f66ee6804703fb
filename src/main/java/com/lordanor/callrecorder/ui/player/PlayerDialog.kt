/*
 * Shows one recording and drives its playback, its map preview and the changes made to it.
 * onViewCreated reads the serialized RecordingLog from the arguments, wires the click, seek-bar,
 * volume and gain listeners, then requests the map and the ads. Recordings of type "voice" play
 * through an Android MediaPlayer and every other type through AudioPlayer. In both cases a
 * ValueAnimator as long as the track acts as a ticker that copies the live position onto the seek
 * bar while isPlaying is true. Database writes run on an RxJava io thread and re-read the row.
 * They then post UI updates and notify MainActivity.notifyListener, using the list position from
 * the arguments.
 */
package com.lordanor.callrecorder.ui.player

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.sdsmdg.harjot.crollerTest.Croller
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.deleteFile
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.application.extinsions.formatFileSize
import com.lordanor.callrecorder.application.extinsions.getAudioDuration
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.hasLocationPermission
import com.lordanor.callrecorder.application.extinsions.isDarkMode
import com.lordanor.callrecorder.application.extinsions.requestLocationPermissionsFragment
import com.lordanor.callrecorder.application.extinsions.playViewAnimation
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.db.RecordingLogDao
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.DialogDeleteSelectedBinding
import com.lordanor.callrecorder.databinding.DialogEditRecordingBinding
import com.lordanor.callrecorder.databinding.DialogLocationBinding
import com.lordanor.callrecorder.databinding.DialogOppsBinding
import com.lordanor.callrecorder.databinding.DialogPlayAudioBinding
import com.lordanor.callrecorder.ui.RingdroidEditActivity
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import org.koin.android.ext.android.inject
import com.lordanor.callrecorder.application.helpers.player.AudioPlayer
import com.lordanor.callrecorder.application.helpers.player.PlayerListener
import java.io.File
import java.io.IOException

// Full-screen dialog for a single recording: playback with seek bar, volume
// and gain controls, a map of where it was recorded, and edit / delete /
// share / favorite / trim actions.
class PlayerDialog : DialogFragment(), View.OnClickListener,
    PlayerListener, OnMapReadyCallback {

    /**
     * Injected by Koin the first time it is read. It supplies the saved gain, night mode and
     * language, and the flag recording whether location permission was already asked.
     */
    val pref: PrefsManager by inject()

    /**
     * Assigned in onCreateView. The binding getter below throws if it is read before then.
     */
    private var _binding: DialogPlayAudioBinding? = null

    /**
     * Plays every recording whose type is not "voice". initPlayer builds it, and resetAllPlayers
     * releases it, as does initPlayer when it replaces it.
     */
    var player: AudioPlayer? = null
    /**
     * Seek bar updates in startSeekBarUpdates run only while this is true.
     */
    private var isPlaying = false
    /**
     * Read from the arguments in getBundleData. After each database update it is replaced by the
     * re-read row, so later actions work on the stored values rather than the original argument.
     */
    private var recordingLog: RecordingLog? = null
    private var audioManager: AudioManager? = null
    /**
     * Plays only "voice" recordings. While it is null no file is loaded, and the play button loads
     * one through startMediaPlaying.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Its animated value is never read. Each frame, the update listener from startSeekBarUpdates
     * copies the real player position to the seek bar. Its duration equals the track length in
     * milliseconds, so one cycle spans one play-through.
     */
    private var mAnimator: ValueAnimator? = null
    var googleMap: GoogleMap? = null
    /**
     * Music-stream volume read when the view is created. onDestroy writes it back, so changes made
     * with the dial do not outlast the dialog.
     */
    private var phoneVolume: Int = 0

    lateinit var recordingLogDao: RecordingLogDao
    private val handler = Handler()
    private var runnable: Runnable? = null
    private var mapFragment: SupportMapFragment? = null

    private val binding get() = _binding!!

    /**
     * Builds a dialog with no title and a transparent window background, sized to fill the screen,
     * so the inflated layout supplies everything visible. With both cancel flags off, back presses
     * and outside touches do not close it; only its own buttons and actions call dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Placeholder content only. DialogFragment later sets the view returned from onCreateView
        // as the dialog's content.
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setWindowAnimations(R.style.DialogAnimationPopup)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If this fragment still has a root view attached to a parent, it is detached before a new
        // binding is inflated, so the same view is never added to two parents.
        if (view != null) {
            val parent = view?.parent as ViewGroup
            parent.removeView(view)
        }
        // Inflated without a parent; the full-screen dialog window decides its size.
        _binding = DialogPlayAudioBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The DAO must exist before any click can arrive, because edit, delete, favorite and path
        // updates all write through it.
        recordingLogDao = AppDatabaseRepository.getDatabase(requireContext()).recordingLogDao()
        // Has to run first, since setFileData, the gain setup, the location check and onMapReady
        // all read recordingLog.
        getBundleData()
        setListeners()
        setSeekBarListener()

        // The dial's range is the device's maximum music volume, and its start position is the
        // current volume. For example, with a maximum of 15 and a current volume of 9, the dial
        // opens at 9 of 15.
        audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        audioManager?.let {
            // Initialize the volume control with the current volume
            binding.volumeControl.max = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            phoneVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            binding.volumeControl.progress = phoneVolume
        }

        binding.volumeControl.setOnProgressChangedListener(Croller.onProgressChangedListener {
            // Flag 0 sets the volume without asking the system to show its volume panel.
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0)
        })

        // Voice recordings go through MediaPlayer, which has no pre-amp here. The dial is shown at
        // 30% opacity, stays at 0, and its listener returns early for this type.
        if (recordingLog?.type == "voice") {
            binding.gainControl.max = 50
            binding.gainControl.progress = 0
            binding.gainControl.alpha = 0.3f
            binding.viewGain.showView()
        } else {
            // For other types the dial tops out at 60 from Android Q and at 50 below it. In both
            // cases the saved gain from prefs becomes the starting position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.gainControl.max = 60
                binding.gainControl.progress = pref.playerGain
            } else {
                binding.gainControl.max = 50
                binding.gainControl.progress = pref.playerGain
            }
        }
        // Each change is saved and applied at once to the current AudioPlayer. initPlayer reads the
        // dial again whenever it builds a new player.
        binding.gainControl.setOnProgressChangedListener {
            if (recordingLog?.type == "voice")
                return@setOnProgressChangedListener
            pref.playerGain = binding.gainControl.progress
            player?.setPreAmpDb(binding.gainControl.progress)
        }

        setFileData()

        // A longitude of exactly 0.0 counts as no stored location. Without location permission the
        // map is hidden, and tapping its card offers the permission prompt.
        // onRequestPermissionsResult shows the map again once permission is held.
        if (recordingLog?.longitude == 0.0) {
            if (!requireActivity().hasLocationPermission()) {
                binding.tvEnableLocationTag.showView()
                binding.mapContainer.hideView()
                binding.cardMap.setOnClickListener {
                    showLocationPermissionDialog()
                }
            }
        }
        // The map fragment is registered with the host activity's fragment manager, not this
        // dialog's. onDismiss removes the fragment from there.
        mapFragment = requireActivity().supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // The callback arrives later in onMapReady, which styles the map and, when a location
        // exists, places the marker.
        mapFragment?.getMapAsync(this)

        //ad logic
        (requireActivity() as BaseActivity<*>)
            .loadBannerAd(binding.adView, binding.tvRemoveAd)
        loadRectangleAd(binding.adView2, binding.tvRemoveAd2)
    }

    /**
     * VIP users only get the container hidden. Otherwise a medium-rectangle ad is requested only
     * when the container has zero or one child; with two or more, nothing is requested. The AdView
     * joins the container only after it loads, so a failed request leaves the layout unchanged.
     */
    fun loadRectangleAd(adContainer: FrameLayout?, tvRemoveAd: TextView? = null) {
        if (BaseActivity.isVIP) {
            adContainer?.hideView()
            return
        }
        if (adContainer != null && adContainer.childCount <= 1) {
            val adView = AdView(requireContext())
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = getString(R.string.medium_rectangle_ad_unit_id)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adContainer.addView(adView)
                    tvRemoveAd?.showView()
                }
            }
        }
    }

    /**
     * Receives the result of the trim editor started by the cut button with REQUEST_CODE. On
     * RESULT_OK with a "path" extra, the row is switched to the new file. Other request codes,
     * results and a missing path are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.d("TestCutting", "onActivityResult...")
        when (requestCode) {
            REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_OK -> {
                    val path = data?.getStringExtra("path")
                    path?.let {
                        AppLogger.d("TestCutting", "new path: it")
                        updateAudioPath(it)
                    }
                }
            }
        }
    }

    private fun getBundleData() {
        // The recording was stored under the same key by newInstance, so the cast restores the
        // object put there.
        recordingLog = arguments?.getSerializable(BUNDLE_RECORDING) as RecordingLog
        recordingLog?.let { call ->
            setCallIcon(call)

            // U+202A (left-to-right embedding) and U+202C (pop directional formatting) wrap the
            // name so it keeps left-to-right order inside right-to-left text. onSaveEditClick
            // strips them before saving.
            binding.tvUserName.text = "\u202a" + recordingLog?.name + "\u202c"
            // An empty note shows a grey prompt in its place. Tapping the note opens the edit
            // dialog with the note field focused.
            if (recordingLog!!.note.isNotEmpty()) {
                binding.tvNote.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorText
                    )
                )
                binding.tvNote.text = recordingLog!!.note.trim()
            } else {
                binding.tvNote.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.greyTextColor1
                    )
                )
                binding.tvNote.text = getString(R.string.text_write_note)
            }
            // Lets long notes scroll inside the fixed-height text view instead of being cut off.
            binding.tvNote.movementMethod = ScrollingMovementMethod()
            // Shows the stored time with the stored duration in brackets; a time T and duration D
            // display as "T (D)". updateAudioPath refreshes this after a trim changes the
            // duration.
            binding.tvTime.text = recordingLog!!.time + " (" + recordingLog!!.duration + ")"

            binding.fabFav.setImageResource(
                if (!recordingLog!!.isFav)
                    R.drawable.ic_star_border else R.drawable.ic_star
            )

            // Only a non-empty location replaces the text; otherwise the layout's own text stays.
            if (!recordingLog?.location.isNullOrEmpty())
                binding.tvLocation.text = recordingLog?.location
        }
    }

    /**
     * Maps the stored type string to one icon for both the avatar and the call button. Outgoing
     * and incoming use direction icons on the avatar but share the phone icon on the button.
     * Matching is exact, and any other value, "voice" included, gets the radio icon.
     */
    private fun setCallIcon(call: RecordingLog) {
        when (call.type) {
            "outgoing" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_outgoing_call)
                binding.fabCall.setImageResource(R.drawable.ic_phone_call)
            }
            "incoming" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_incoming_call)
                binding.fabCall.setImageResource(R.drawable.ic_phone_call)
            }
            "imo" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_imo)
                binding.fabCall.setImageResource(R.drawable.ic_imo)
            }
            "signal" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_signal_messenger)
                binding.fabCall.setImageResource(R.drawable.ic_signal_messenger)
            }
            "wechat" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_wechat)
                binding.fabCall.setImageResource(R.drawable.ic_wechat)
            }
            "line" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_zip_line)
                binding.fabCall.setImageResource(R.drawable.ic_zip_line)
            }
            "hangouts" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_google_hangouts)
                binding.fabCall.setImageResource(R.drawable.ic_google_hangouts)
            }
            "whatsapp" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_whatsapp)
                binding.fabCall.setImageResource(R.drawable.ic_whatsapp)
            }
            "telegram" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_telegram)
                binding.fabCall.setImageResource(R.drawable.ic_telegram)
            }
            "messenger" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_messenger)
                binding.fabCall.setImageResource(R.drawable.ic_messenger)
            }
            "viber" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_viber)
                binding.fabCall.setImageResource(R.drawable.ic_viber)
            }
            "kakao" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_kakao_talk)
                binding.fabCall.setImageResource(R.drawable.ic_kakao_talk)
            }
            "slack" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_slack)
                binding.fabCall.setImageResource(R.drawable.ic_slack)
            }
            "skybe" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_skype)
                binding.fabCall.setImageResource(R.drawable.ic_skype)
            }
            "duo" -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_google_duo)
                binding.fabCall.setImageResource(R.drawable.ic_google_duo)
            }
            else -> {
                binding.ivUserImage.setImageResource(R.drawable.ic_radio)
                binding.fabCall.setImageResource(R.drawable.ic_radio)
            }
        }
    }

    companion object {
        val TAG: String = PlayerDialog::class.java.simpleName
        private const val BUNDLE_RECORDING = "bundle_recording"
        /**
         * The row's index in the caller's list. A value of -1 means there is none, and the update
         * paths then skip updateItem or reload the whole list. When the key is absent, getInt
         * falls back to 0.
         */
        private const val BUNDLE_POSITION = "bundle_position"
        /**
         * Used both to start the trim editor and to recognise its result in onActivityResult.
         */
        const val REQUEST_CODE = 10
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment PlayerDialog.
         */
        fun newInstance(recordingLog: RecordingLog, position: Int): PlayerDialog {
            val dialog = PlayerDialog()
            val args = Bundle()
            // RecordingLog travels as a Serializable, so the dialog gets its own copy of the row,
            // and that copy is what database updates later replace.
            args.putSerializable(BUNDLE_RECORDING, recordingLog)
            args.putInt(BUNDLE_POSITION, position)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onReset() {}

    /**
     * AudioPlayer reports failures here. showRecordingNotAvailableDialog posts itself to the UI
     * thread, so this callback may arrive on any thread.
     */
    override fun onError() {
        showRecordingNotAvailableDialog()
    }

    /**
     * Called when AudioPlayer reaches the end. Clearing the keep-screen-on flag goes through
     * runOnUiThread, and the isAdded check skips it once the views are gone. resetMediaPlayer then
     * returns the seek bar and icon to the stopped state.
     */
    override fun onPlaybackCompleted() {
        cancelProgressAnimator()
        requireActivity().runOnUiThread {
            if (isAdded) {
                binding.cardContainer.keepScreenOn = false
            }
        }
        resetMediaPlayer()
        // Re-create the player so the recording can be played again
        if (isAdded &&
            !requireActivity().isDestroyed &&
            !requireActivity().isFinishing
        ) {
            // The checks short-circuit so requireActivity is only reached while attached. A new
            // player means the next press starts from 0 with a freshly sized animator.
            initPlayer()
        }
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun onDurationChanged(duration: Int) {
    }

    /**
     * Builds a new AudioPlayer on recordingLog.path at the dial's gain, plus an animator whose
     * length is the player's duration. For example, a 125000 ms file gives a seek bar max of
     * 125000 and an animator that counts 0 to 125000 over 125 s. An IllegalArgumentException is
     * caught and dropped here.
     */
    private fun initPlayer() {
        binding.visualizer.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight2))
        // The player and animator this replaces are freed first, so none keeps running behind it.
        player?.release()
        cancelProgressAnimator()
        try {
            player = AudioPlayer(this)
            player?.setSource(recordingLog?.path)
            player?.setPreAmpDb(binding.gainControl.progress)
            // The seek bar uses the same millisecond units as getDuration and getPosition, so a
            // progress value can go straight to setPosition.
            binding.seekBar.max = player?.getDuration() ?: 0
            mAnimator =
                ValueAnimator.ofInt(0, player?.getDuration() ?: 0)
                    .apply { duration = (player?.getDuration() ?: 0).toLong() }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Loads the voice file with prepare(), which runs synchronously on the calling thread, then
     * starts playback at once. mAnimator is rebuilt to the file's duration, so startSeekBarUpdates
     * afterwards drives an animator that matches this file.
     */
    private fun startMediaPlaying() {
        binding.visualizer.setColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight2))
        val mp = MediaPlayer()
        try {
            mp.setDataSource(recordingLog?.path)
            mp.prepare()
            binding.seekBar.max = mp.duration
            mAnimator =
                ValueAnimator.ofInt(0, mp.duration)
                    .apply { duration = mp.duration.toLong() }
            mp.start()
        } catch (e: IOException) {
            AppLogger.d("RecordVoiceBottomSheetFragment", "failed playing ${e.printStackTrace()} ")
            // An unplayable file is not kept: the caller shows "not available", and the next tap
            // tries again instead of driving an idle player.
            mp.release()
            // The play button only catches IllegalArgumentException, so wrapping the IOException
            // routes it to the not-available dialog.
            throw IllegalArgumentException(e)
        }
        this.mediaPlayer = mp
        // On completion, a fresh animator of the same length replaces the old, cancelled one. It
        // has no listeners until startSeekBarUpdates runs for the next play.
        mp.setOnCompletionListener {
            cancelProgressAnimator()
            resetMediaPlayer()
            if (!isAdded) return@setOnCompletionListener
            try {
                mAnimator =
                    ValueAnimator.ofInt(0, mediaPlayer?.duration ?: 0)
                        .apply { duration = (mediaPlayer?.duration ?: 0).toLong() }
            } catch (e: NullPointerException) {
            }
        }
    }

    /**
     * Fills in the path, size and extension. When the path is missing or the file no longer
     * exists, all three show the not-available text instead and the method returns early.
     */
    private fun setFileData() {
        if (recordingLog?.path.isNullOrEmpty() || !File(recordingLog?.path.toString()).exists()) {
            binding.tvFilePath.text = getString(R.string.not_available_file)
            binding.tvFileSize.text = getString(R.string.not_available_file)
            binding.tvFileFormat.text = getString(R.string.not_available_file)
            return
        }
        binding.tvFilePath.text = recordingLog?.path
        // File.length() gives bytes, which formatFileSize turns into display text. A missing file
        // was already handled above, so this length comes from an existing file.
        binding.tvFileSize.text = formatFileSize(File(recordingLog?.path.toString()).length())
        try {
            // The format is everything from the last '.' in the full path: "/rec/a.mp3" gives
            // ".mp3". With no dot, lastIndexOf returns -1, substring throws, and the field keeps its
            // previous text.
            binding.tvFileFormat.text =
                recordingLog?.path?.substring(recordingLog?.path?.lastIndexOf(".") ?: 0)
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Only drags by the user seek the player. Progress set by the animator listener arrives with
     * fromUser false and is not sent back. Voice recordings seek the MediaPlayer; all other types
     * seek AudioPlayer.
     */
    private fun setSeekBarListener() {
        try {
            binding.seekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        if (recordingLog?.type == "voice")
                            mediaPlayer?.seekTo(progress)
                        else
                            player?.setPosition(progress)
                    }
                }

                // The animator is paused while the thumb is held, so its listener cannot pull the
                // thumb back to the playing position mid-drag. It resumes on release.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    mAnimator?.pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mAnimator?.resume()
                }
            })
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Every button registered in setListeners lands here and is dispatched by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnClose.id -> {
                dismiss()
            }

            binding.fabDelete.id -> {
                showConfirmDeleteDialog()
            }

            binding.fabShare.id -> {
                onShareClick()
            }

            binding.fabEdit.id -> {
                onEditClick(false)
            }

            binding.fabFav.id -> {
                onFavClick()
            }

            binding.fabSearch.id -> {
                // Hands the recording's name to MainActivity's listener as a search term and
                // closes. A null name becomes an empty search.
                MainActivity.notifyListener?.setSearchText(recordingLog?.name ?: "")
                dismiss()
            }

            binding.fabCall.id -> {
                // A missing type falls back to "incoming" and a missing number to an empty string
                // before MainActivity's listener handles the call button.
                val callType = recordingLog?.type ?: "incoming"
                val phoneNumber = recordingLog?.number ?: ""
                MainActivity.notifyListener?.onCallTypeSelected(callType, phoneNumber)
                dismiss()
            }

            binding.tvNote.id -> {
                onEditClick(true)
            }

            binding.fabCut.id -> {
                // The file must exist on disk before the editor opens; otherwise the not-available
                // dialog appears and nothing is launched.
                if (recordingLog?.path.isNullOrEmpty() || !File(recordingLog?.path.orEmpty()).exists()) {
                    showRecordingNotAvailableDialog()
                    return
                }

                val intent = Intent(requireContext(), RingdroidEditActivity::class.java)

                // Pass in the file path and the display name.
                intent.putExtra("FILE_PATH", recordingLog?.path)
                intent.putExtra("NAME", "\u202a" + recordingLog?.name + "\u202c")
                // The editor gets the VIP state, night mode and language in extras. When it
                // finishes with RESULT_OK, onActivityResult reads the new path from the result.
                intent.putExtra("IS_VIP", BaseActivity.isVIP)
                intent.putExtra("MODE", pref.nightMode)
                intent.putExtra(
                    "LANGUAGE",
                    pref.getLanguage(getSystemLanguage())
                )
                // Start the next activity.
                startActivityForResult(intent, REQUEST_CODE)
            }

            // Opens the FAQ screen on the host activity and closes this dialog.
            binding.btnProblem.id -> {
                val activity = requireActivity()
                val intent = Intent(activity, FAQActivity::class.java)
                activity.startActivity(intent)
                dismiss()
            }

            binding.fabPlay.id -> {
                // Only an empty path is rejected here. A path to a missing or unreadable file
                // fails inside the player, and the catch at the bottom of this branch turns that
                // into the not-available dialog.
                if (recordingLog?.path.isNullOrEmpty()) {
                    showRecordingNotAvailableDialog()
                    return
                }
                try {
                    if (recordingLog?.type == "voice") {
                        // A null mediaPlayer means no file has been loaded yet, or resetAllPlayers
                        // released it. Loading happens only on this first press.
                        if (mediaPlayer == null) {
                            // startMediaPlaying creates mAnimator, so it must run before
                            // startSeekBarUpdates.
                            startMediaPlaying()
                            startSeekBarUpdates()
                            try {
                                AppLogger.d("Testvisualizer", "visualizer...")
                                binding.visualizer.setPlayer(mediaPlayer)
                            } catch (e: Exception) {
                            }
                            binding.fabPlay.setImageResource(R.drawable.ic_pause_white_24dp)
                            binding.cardContainer.keepScreenOn = true
                            isPlaying = true
                        } else {
                            if (mediaPlayer?.isPlaying == true) {
                                pauseMediaPlaying()
                                binding.fabPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                                binding.cardContainer.keepScreenOn = false
                                isPlaying = false
                                try {
                                    binding.visualizer.reset()
                                } catch (e: Exception) {
                                }
                            } else {
                                // Progress 0 follows a completion, because resetMediaPlayer zeroes
                                // the bar, or means the thumb never moved. The animator rebuilt on
                                // completion has no update listener yet, so startSeekBarUpdates
                                // attaches one and starts it. Otherwise resumeMediaPlaying resumes
                                // the paused animator.
                                if (binding.seekBar.progress == 0) {
                                    startSeekBarUpdates()
                                }
                                // Playback continues from wherever the thumb was left, including a
                                // position dragged while paused.
                                mediaPlayer?.seekTo(binding.seekBar.progress)
                                resumeMediaPlaying()
                                try {
                                    binding.visualizer.setPlayer(mediaPlayer)
                                } catch (e: Exception) {
                                }
                                binding.fabPlay.setImageResource(R.drawable.ic_pause_white_24dp)
                                binding.cardContainer.keepScreenOn = true
                                isPlaying = true
                            }
                        }
                        return
                    }

                    // Non-voice path. A playing AudioPlayer is paused along with its animator, so
                    // the two stay aligned on the next resume.
                    if (player?.getStatus() == AudioPlayer.STATUS_PLAYING) {
                        binding.fabPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                        player?.pause()
                        mAnimator?.pause()
                        binding.cardContainer.keepScreenOn = false
                        isPlaying = false
                        try {
                            binding.visualizer.reset()
                        } catch (e: Exception) {
                        }
                    } else {
                        binding.fabPlay.setImageResource(R.drawable.ic_pause_white_24dp)
                        binding.cardContainer.keepScreenOn = true
                        isPlaying = true
                        // Any status other than paused gets a fresh AudioPlayer from initPlayer,
                        // which also builds mAnimator, before startSeekBarUpdates starts it. A paused
                        // player only resumes its existing animator.
                        if (player?.getStatus() != AudioPlayer.STATUS_PAUSED) {
                            initPlayer()
                            startSeekBarUpdates()
                        } else {
                            mAnimator?.resume()
                        }
                        player?.play()
                        try {
                            binding.visualizer.setPlayer(0)
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // If player is having Illegal argument exception then just show recording not available dialog.
                    showRecordingNotAvailableDialog()
                }
            }
        }
    }

    /**
     * Clearing first leaves exactly one update listener, even when this runs again on the same
     * animator. Each frame writes the live player position, not the animated value, and only while
     * isPlaying is true and the fragment is attached.
     */
    private fun startSeekBarUpdates() {
        mAnimator?.removeAllUpdateListeners()
        mAnimator?.addUpdateListener {
            if (isAdded && isPlaying)
                binding.seekBar.progress = if (recordingLog?.type == "voice")
                    mediaPlayer?.currentPosition ?: 0
                else player?.getPosition() ?: 0
        }
        // The animator replays up to 1000 times after its first cycle, so ticks keep coming past
        // one track length. For example, a 60 s track that is dragged back 20 s plays 80 s of wall
        // time, which is beyond the first cycle.
        mAnimator?.repeatCount = 1000
        mAnimator?.start()
    }

    /**
     * Shows the stopped state at 0 without releasing either player. The seek bar max becomes the
     * voice file's duration, or 0 when mediaPlayer is null.
     */
    private fun resetMediaPlayer() {
        isPlaying = false
        runnable?.let { handler.removeCallbacks(it) }
        binding.seekBar.progress = 0
        binding.seekBar.max = mediaPlayer?.duration ?: 0
        if (isAdded) {
            // The icon change is posted through runOnUiThread, and only while the fragment is
            // attached.
            requireActivity().runOnUiThread {
                try {
                    binding.fabPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                } catch (e: NullPointerException) {
                }
            }
        }
        try {
            binding.visualizer.reset()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Restores the music volume the device had when the dialog opened.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, phoneVolume, 0)
        // Releases both players and the animator, so nothing keeps playing or ticking once the
        // fragment is destroyed.
        resetAllPlayers()
        try {
            binding.visualizer.reset()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Sets the dialog window to full screen again each time the fragment starts, on top of the
        // same sizing in onCreateDialog.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Playback is paused before the question appears. Only OK deletes. onDeleteClick then closes
     * this player dialog too, after the database work.
     */
    private fun showConfirmDeleteDialog() {
        pausePlayer()
        val dialog = Dialog(requireContext(), R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // getIdentifier returns 0 when the platform has no title divider. In that case the lookup
        // gives null, the !! throws, and the catch drops it, leaving nothing to restyle.
        val dividerId =
            dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NullPointerException) {
        }

        val binding = DialogDeleteSelectedBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        val btnCancel = binding.btnCancel
        val btnOk = binding.btnOk
        val tvDesc = binding.tvDesc

        tvDesc.text = getString(R.string.text_delete_item)

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnOk.setOnClickListener {
            onDeleteClick()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * isCallName chooses which field gets focus: true focuses the note, as when the note is
     * tapped, and false focuses the name, as from the edit button. The soft keyboard is asked to
     * show with the dialog.
     */
    private fun showEditRecordingDataDialog(recordingLog: RecordingLog, isCallName: Boolean) {
        pausePlayer()
        val dialog = Dialog(requireContext(), R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val dividerId =
            dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NullPointerException) {
        }

        val binding = DialogEditRecordingBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        val btnCancel = binding.btnCancel
        val btnOk = binding.btnOk
        val etName = binding.etEnterName
        val tvCount = binding.tvNameCount
        val etNote = binding.etEnterNote
        val tvNoteCount = binding.tvNoteCount

        // Suggests names from MainActivity's list; another host has none to suggest.
        etName.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.layout_auto_complete,
                (requireActivity() as? MainActivity)?.listOfNames?.toList() ?: listOf()
            )
        )
        etNote.movementMethod = ScrollingMovementMethod()

        // The name is loaded with its two direction marks, so the counter includes them. A
        // 10-character name shows "12/50" until the marks are edited out.
        etName.setText("\u202a" + recordingLog.name + "\u202c")
        if (recordingLog.note.isNotEmpty())
            etNote.setText(recordingLog.note.trim())

        // Each counter reads as current length over a fixed total. The watchers below refresh it
        // on every change.
        tvNoteCount.text = "%s%s".format(etNote.length(), "/100")
        tvCount.text = "%s%s".format(etName.length(), "/50")

        etNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvNoteCount.text = "%s%s".format(s?.length ?: 0, "/100")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvCount.text = "%s%s".format(s?.length ?: 0, "/50")
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        btnCancel.setOnClickListener { dialog.dismiss() }
        btnOk.setOnClickListener {
            // A name that is empty after trimming plays the field's view animation and keeps the
            // dialog open. Anything else is saved through onSaveEditClick, which closes the dialog
            // when the save finishes.
            if (etName.text.toString().trim().isEmpty()) {
                etName.playViewAnimation()
                return@setOnClickListener
            }
            onSaveEditClick(recordingLog, etName, etNote, dialog)
        }
        dialog.show()
        if (isCallName)
            etNote.requestFocus()
        else
            etName.requestFocus()
    }

    /**
     * Both buttons set isLocationPermissionAsked, so declining and granting are recorded the same
     * way. Grant requests the location permissions through the fragment.
     */
    private fun showLocationPermissionDialog() {
        val dialog = Dialog(requireActivity(), R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val dividerId =
            dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NullPointerException) {
        }

        val binding = DialogLocationBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        val btnCancel = binding.btnIgnore
        val btnOk = binding.btnGrant

        btnCancel.setOnClickListener {
            dialog.dismiss()
            pref.isLocationPermissionAsked = true
        }

        btnOk.setOnClickListener {
            requestLocationPermissionsFragment()
            pref.isLocationPermissionAsked = true
            dialog.dismiss()
        }

        // Shown only while this fragment is attached to its activity.
        if (isAdded)
            dialog.show()
    }

    /**
     * Posted to the UI thread so player callbacks from other threads can call it. Nothing is shown
     * while the host is finishing or destroyed. requireContext and requireActivity throw
     * IllegalStateException if the fragment detaches before the post runs, and that case is
     * dropped.
     */
    private fun showRecordingNotAvailableDialog() {
        requireActivity().runOnUiThread {
            try {
                if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    val dialog = Dialog(requireContext(), R.style.MyAlertDialogStyle)
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    val dividerId =
                        dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
                    val divider = dialog.findViewById<View>(dividerId)
                    try {
                        divider!!.setBackgroundColor(Color.TRANSPARENT)
                    } catch (e: NullPointerException) {
                    }
                    val binding = DialogOppsBinding.inflate(layoutInflater)
                    dialog.setContentView(binding.root)
                    val btnCancel = binding.btnCancel

                    btnCancel.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * On an io thread it reads the trimmed file's duration, stores the new path and duration, and
     * reloads the row. On the UI thread it then refreshes the time label and the list item. Errors
     * are caught inside the action, so the subscription never receives one.
     */
    private fun updateAudioPath(savedPath: String) {
        Completable.fromAction {
            try {
                val duration = formatDuration(File(savedPath).getAudioDuration(0L).toLong())
                recordingLog?.let {
                    recordingLogDao.updatePath(it.id, savedPath)
                }
                recordingLog?.let {
                    recordingLogDao.updateDuration(it.id, duration)
                }
                val log = recordingLog?.let { recordingLogDao.getById(it.id) }
                recordingLog = log
                requireActivity().runOnUiThread {
                    // The existing players still hold the old file. Once they are null, the next
                    // play press rebuilds: initPlayer for AudioPlayer types and startMediaPlaying
                    // for voice, both reading the updated recordingLog.path.
                    resetAllPlayers()
                    binding.tvTime.text = "${recordingLog?.time} (${recordingLog?.duration})"
                    arguments?.getInt(BUNDLE_POSITION, 0)?.let { position ->
                        if (position != -1 && log != null)
                            MainActivity.notifyListener?.updateItem(position, log)
                    }
                }
            } catch (e: Exception) {
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Removes the display-only direction marks and trims the name, saves name and note, reads the
     * row back and makes it the current recordingLog. On the UI thread it then updates the header,
     * closes the edit dialog and asks MainActivity to reload its list.
     */
    private fun onSaveEditClick(
        recordingLog: RecordingLog,
        etName: AutoCompleteTextView,
        etNote: EditText,
        dialog: Dialog
    ) {
        Completable.fromAction {
            try {
                recordingLogDao =
                    AppDatabaseRepository.getDatabase(requireContext()).recordingLogDao()
                recordingLogDao.updateName(
                    recordingLog.id,
                    etName.text.toString().trim()
                        .replace("\u202a", "")
                        .replace("\u202c", "")
                )
                recordingLogDao.updateNote(
                    recordingLog.id,
                    etNote.text.toString().trim()
                )
                val newCallLog = recordingLogDao.getById(recordingLog.id)
                this.recordingLog = newCallLog
                requireActivity().runOnUiThread {
                    showEditedRecording(newCallLog)
                    dialog.dismiss()
                    MainActivity.notifyListener?.reloadRecordings()
                }
            } catch (e: Exception) {
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Deletes the database row first and then the file. On the UI thread the list drops the item
     * at its position, or reloads when the position is -1, and this dialog closes.
     */
    private fun onDeleteClick() {
        Completable.fromAction {
            try {
                recordingLog?.let {
                    recordingLogDao.deleteById(it.id)
                    it.path.deleteFile()
                }
                requireActivity().runOnUiThread {
                    arguments?.getInt(BUNDLE_POSITION, 0)?.let { position ->
                        if (position != -1)
                            MainActivity.notifyListener?.removeItem(position)
                        else MainActivity.notifyListener?.reloadRecordings()
                    }
                    dismiss()
                }
            } catch (e: Exception) {
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    private fun onFavClick() {
        Completable.fromAction {
            try {
                // Flip the icon right away; the stored value is toggled below
                requireActivity().runOnUiThread {
                    if (recordingLog?.isFav == true)
                        binding.fabFav.setImageResource(R.drawable.ic_star_border)
                    else
                        binding.fabFav.setImageResource(R.drawable.ic_star)
                }
                recordingLog?.let {
                    // The stored flag becomes the opposite of the value held before the tap. For
                    // example, false becomes true, and the re-read row then becomes recordingLog,
                    // so the next tap toggles from the stored true.
                    recordingLogDao.updateFavorite(it.id, !recordingLog?.isFav!!)
                }
                val log = recordingLog?.let { recordingLogDao.getById(it.id) }
                recordingLog = log
                requireActivity().runOnUiThread {
                    // The name is refreshed from the re-read row, and the list item is replaced
                    // when a position is known.
                    binding.tvUserName.text = "\u202a" + log?.name + "\u202c"
                    arguments?.getInt(BUNDLE_POSITION, 0)?.let { position ->
                        if (position != -1 && log != null)
                            MainActivity.notifyListener?.updateItem(position, log)
                    }
                }
            } catch (e: Exception) {
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    private fun onShareClick() {
        // With no recording loaded, or no path, nothing is shared.
        recordingLog ?: return
        recordingLog?.path?.apply {
            shareAudioFile(this)
        }
    }

    private fun shareAudioFile(path: String) {
        val what = "Share Recording file using"
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                File(path)
            )
            shareIntent.type = "audio/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

            startActivity(Intent.createChooser(shareIntent, what))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_app_to_perform_action),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: IllegalArgumentException) {
            showRecordingNotAvailableDialog()
        }
    }

    private fun onEditClick(isCallerName: Boolean) {
        // Only opens when a recording is loaded; the flag decides which field gets focus.
        recordingLog?.apply { showEditRecordingDataDialog(this, isCallerName) }
    }

    /**
     * Shows the saved name and note. A note that is blank after trimming switches back to the grey
     * prompt. With a known list position, the item in MainActivity's list is replaced with the
     * edited row.
     */
    private fun showEditedRecording(recordingLog: RecordingLog) {
        binding.tvUserName.text = "\u202a" + recordingLog.name + "\u202c"
        if (recordingLog.note.trim().isNotEmpty()) {
            binding.tvNote.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
            binding.tvNote.text = recordingLog.note
        } else {
            binding.tvNote.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.greyTextColor1
                )
            )
            binding.tvNote.text = getString(R.string.text_write_note)
        }
        arguments?.getInt(BUNDLE_POSITION, 0)?.let { position ->
            if (position != -1)
                MainActivity.notifyListener?.updateItem(position, recordingLog)
        }
    }

    private fun setListeners() {
        // Every listed view uses this fragment as its click listener, and onClick tells them apart
        // by id.
        binding.btnClose.setOnClickListener(this)
        binding.fabPlay.setOnClickListener(this)
        binding.fabShare.setOnClickListener(this)
        binding.fabDelete.setOnClickListener(this)
        binding.fabFav.setOnClickListener(this)
        binding.fabEdit.setOnClickListener(this)
        binding.fabCut.setOnClickListener(this)
        binding.fabSearch.setOnClickListener(this)
        binding.fabCall.setOnClickListener(this)
        binding.tvNote.setOnClickListener(this)
        binding.btnProblem.setOnClickListener(this)
    }

    /**
     * Pauses the player and the animator together, so the animator's elapsed time stays in step
     * with the playback position.
     */
    private fun pauseMediaPlaying() {
        this.mediaPlayer?.pause()
        this.mAnimator?.pause()
    }

    private fun resumeMediaPlaying() {
        this.mediaPlayer?.start()
        this.mAnimator?.resume()
    }

    /**
     * Stops sound without releasing anything. An AudioPlayer left in the paused status takes the
     * resume branch on the next play tap, and a paused MediaPlayer is started again from the seek
     * position. It runs before each modal dialog and in onPause.
     */
    private fun pausePlayer() {
        if (recordingLog?.type == "voice") {
            if (this.mediaPlayer?.isPlaying == true)
                pauseMediaPlaying()
        } else {
            player?.apply {
                if (getStatus() == AudioPlayer.STATUS_PLAYING) {
                    pause()
                }
            }
        }
        mAnimator?.pause()
        isPlaying = false
        runnable?.let { handler.removeCallbacks(it) }
        try {
            binding.fabPlay.setImageResource(R.drawable.ic_play_arrow_white_24dp)
        } catch (e: NullPointerException) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground.
        pausePlayer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The map fragment belongs to the activity's fragment manager, so it is removed there. If
        // the host is already gone, requireActivity throws; the exception is dropped so
        // super.onDismiss still runs.
        try {
            val fragment = requireActivity()
                .supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment?

            if (fragment != null) {
                val ft: FragmentTransaction =
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                ft.remove(fragment).commit()
            }
            googleMap = null
        } catch (e: Exception) {
        }
        super.onDismiss(dialog)
    }

    /**
     * In dark mode a night style is loaded from raw resources. A parse failure or missing resource
     * is only logged, and the map keeps its default style.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        if (requireActivity().isDarkMode()) {
            try {
                if (!map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_in_night)
                    )
                ) {
                    AppLogger.d("MapsActivityRaw", "Style parsing failed.")
                } else {
                    AppLogger.d("MapsActivityRaw", "Style parsing success.")
                }
            } catch (e: Resources.NotFoundException) {
                AppLogger.d("MapsActivityRaw", "Can't find style: $e")
            }
        }

        // A longitude of 0.0 means no recorded location, so no marker is placed and the camera
        // does not move.
        if (recordingLog?.longitude == 0.0)
            return

        // All gestures are disabled so the map acts as a fixed preview centred on the recording's
        // location.
        googleMap!!.uiSettings.setAllGesturesEnabled(false)
        // The marker icon is scaled to 80 by 80 pixels. If that yields no bitmap, the unscaled
        // drawable resource is used instead.
        val smallMarker = resizeMapIcons(80, 80)
        var bitmapDescriptor = smallMarker?.let { BitmapDescriptorFactory.fromBitmap(it) }
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marler2)
        }
        val currentLatLng = LatLng(recordingLog?.latitude!!, recordingLog?.longitude!!)
        val markerOptions = MarkerOptions().position(currentLatLng)
            .icon(bitmapDescriptor)

        googleMap!!.addMarker(markerOptions)
        googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng))
    }

    /**
     * Scales to exactly width by height, ignoring the source's aspect ratio. The false argument
     * turns off bilinear filtering.
     */
    private fun resizeMapIcons(width: Int, height: Int): Bitmap? {
        val imageBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_location_marler2)
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
    }

    /**
     * removeAllListeners drops lifecycle listeners, and cancel stops further frames, so the old
     * update listener can no longer write to the seek bar. Nulling the field turns later mAnimator
     * calls into no-ops until a new animator is built.
     */
    private fun cancelProgressAnimator() {
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission itself is checked instead of grantResults. Once location permission is
        // held, the map reappears and the card's permission click is removed. The marker is still
        // missing, because onMapReady returned early for longitude 0.0.
        if (requireActivity().hasLocationPermission()) {
            binding.mapContainer.showView()
            binding.tvEnableLocationTag.hideView()
            binding.cardMap.setOnClickListener(null)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Releases AudioPlayer and MediaPlayer. The volume dial keeps changing the device volume.
     */
    private fun resetAllPlayers() {
        binding.seekBar.progress = 0
        isPlaying = false
        // resetMediaPlayer reads mediaPlayer.duration for the seek bar max, so it runs before
        // mediaPlayer is released and set to null.
        resetMediaPlayer()
        player?.release()
        player = null
        mediaPlayer?.release()
        mediaPlayer = null
        // Cancelling and nulling the animator means the next play builds a new one sized to
        // whichever player comes next.
        cancelProgressAnimator()
        runnable?.let { handler.removeCallbacks(it) }
    }
}
