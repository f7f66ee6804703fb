/*
 * Records voice memos from a user-chosen audio source and stores each finished take as a recording
 * log entry. bindView first prepares the FFmpeg helper and the recordings folder, then wires one
 * button that toggles between starting a take (stamping start, building and preparing a new
 * recorder, running the chronometer) and stopping it. Stopping hands off to saveRecording, which
 * on a worker thread optionally converts the file, measures its duration, drops takes shorter than
 * the minimum-duration preference, inserts a database row, may start a backup, refreshes the main
 * list and shows a player dialog. The fields recorder, start and isRecording are shared between
 * these steps.
 */
package com.lordanor.callrecorder.ui.voice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Chronometer;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordanor.callrecorder.R;
import com.lordanor.callrecorder.application.BaseApplication;
import com.lordanor.callrecorder.application.base.ui.BaseActivity;
import com.lordanor.callrecorder.application.extinsions.ViewExtensionsKt;
import com.lordanor.callrecorder.application.helpers.ffmpeg.FFMPEGHelper;
import com.lordanor.callrecorder.application.servers.BackupService;
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository;
import com.lordanor.callrecorder.data.local.db.RecordingLog;
import com.lordanor.callrecorder.data.local.db.RecordingLogDao;
import com.lordanor.callrecorder.ui.main.MainActivity;
import com.lordanor.callrecorder.ui.player.PlayerDialog;
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity;

import logging.AppLogger;
import d.t.a.a.e.AppUtils;
import d.t.a.a.e.TimeUtils;
import d.t.a.a.f.g.ContentLayout;

import k.a.a.b.AudioRecorder;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

@ContentLayout(layout = 2131558446)
public final class VoiceRecorderActivity extends BaseActivity implements FFMPEGHelper.ExecuteFFMPEGListener {

    /**
     * A new instance replaces this on every start tap; it stays null until the first start and is
     * read again by the save thread.
     */
    private AudioRecorder recorder;
    /**
     * Wall-clock millis of the current take's start; it becomes the record name suffix, its date
     * and the fallback duration base.
     */
    private long start;
    /**
     * Turned true only after prepare returns, so a failed start leaves it false and the next tap
     * takes the start branch again.
     */
    private boolean isRecording;
    private FFMPEGHelper ffmpegHelper;
    /**
     * saveRecording uses only this path's parent folder; the file named here is not written by
     * this class.
     */
    private String anonymousFile;

    private void initFFMPEG() {
        ffmpegHelper = new FFMPEGHelper();
        ffmpegHelper.setListener(this);

        // External storage is used when mounted, otherwise the app's private files folder, with
        // the same relative subfolder in both cases.
        String state = Environment.getExternalStorageState();
        String dirPath = Environment.MEDIA_MOUNTED.equals(state) ?
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/intCall/recordings" :
                getFilesDir().getAbsolutePath() + "/intCall/recordings";
        File dir = new File(dirPath);
        // Runs on each screen open; an existing folder is left as is.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The folder of this name is used; each take names its own file by its start.
        anonymousFile = dir + "/anonymous_" + System.currentTimeMillis() + ".aac";
    }

    private void initRecorder() {
        try {
            // The audio source preference is read on every start, so a changed setting applies to
            // the next take.
            recorder = new AudioRecorder(this, getPref().getAudioSource());
            recorder.prepare(null);

            AppLogger.log("AudioSourceText", "source: " + getPref().getAudioSource());
            isRecording = true;

            ((Chronometer) findViewById(R.id.chronometer)).setOnChronometerTickListener(chronometer -> {
                // Base is reset to now at each start, so this is the elapsed time of the current
                // take only.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                int hours = (int) (time / 3600000);
                // Worked example: 3,725,000 ms elapsed gives hours = 1, minutes = 125,000 / 60,000 =
                // 2, seconds = 5,000 / 1,000 = 5, shown as "01:02:05".
                int minutes = (int) (time - (hours * 3600000)) / 60000;
                int seconds = (int) (time - ((hours * 3600000) + (minutes * 60000))) / 1000;
                // Each part below 10 gets a leading zero; hours are not capped, so 100 hours or
                // more show three digits.
                chronometer.setText(
                        (hours < 10 ? "0" + hours : hours)
                                + ":"
                                + (minutes < 10 ? "0" + minutes : minutes)
                                + ":"
                                + (seconds < 10 ? "0" + seconds : seconds));
            });

            ((Chronometer) findViewById(R.id.chronometer)).setBase(SystemClock.elapsedRealtime());
            ((Chronometer) findViewById(R.id.chronometer)).setText("00:00:00");
        } catch (Throwable t) {
            // The original throwable is rethrown unchanged, so checked exceptions from the
            // recorder reach the click handler, which logs them.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions from the recorder without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through, and the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Called right after the save thread is launched; that thread never reads the chronometer, so
     * resetting at once is independent of the save.
     */
    private void resetRecorder() {
        ((Chronometer) findViewById(R.id.chronometer)).setBase(SystemClock.elapsedRealtime());
        ((Chronometer) findViewById(R.id.chronometer)).setText("00:00:00");
        ((Chronometer) findViewById(R.id.chronometer)).stop();
    }

    private void saveRecording() {
        // This take's start is read now, before a new take can set the field again.
        final long start = this.start;
        // Database work, metadata reads and file deletion run off the main thread; only the player
        // dialog is posted back to it.
        new Thread(() -> {
            AppLogger.log("BaseActivity", String.valueOf(recorder == null ? null : recorder.getFilePath()));
            if (recorder != null) {
                String path = recorder.getFilePath();
                if (path != null) {
                    File file = new File(path);

                    // With the anonymous switch on, the stored record and backup point at the
                    // converted file instead of the raw take.
                    if (((SwitchCompat) findViewById(R.id.swAnonymous)).isChecked()) {
                        // Each take gets its own converted file, named by its start.
                        String anonymous = new File(new File(anonymousFile).getParentFile(), "anonymous_" + start + ".aac").getPath();
                        ffmpegHelper.convertToAnonymous(path, anonymous);
                        file = new File(anonymous);
                    }

                    RecordingLogDao dao = AppDatabaseRepository.Companion
                            .getInstance(BaseApplication.Companion.getInstance()).recordingLogDao();

                    String duration;
                    try {
                        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                        // A missing duration falls back to the elapsed time below.
                        duration = Objects.requireNonNull(mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        // Example: a start of 1,000,000 and a thread clock of 1,065,000 give
                        // "65000", which also counts the time between the stop tap and this line.
                        duration = String.valueOf(System.currentTimeMillis() - start);
                    }

                    // The preference is in minutes: with 1, the limit is 60,000 ms, so a 45,000 ms
                    // take is deleted and gets no row, list refresh or dialog.
                    if (Long.parseLong(duration) < TimeUnit.MINUTES.toMillis(getPref().getMinDuration())) {
                        AppLogger.log("BaseActivity", "File not saved because of the minimum duration, duration is: " + duration);
                        AppUtils.deleteFile(file.getPath());
                        return;
                    }

                    // The row is named "voice_" plus the start millis and keeps the start both as
                    // a formatted date and as raw millis; the returned id is used to read it back.
                    long id = dao.insert(new RecordingLog(
                            0,
                            "voice_" + start,
                            BaseApplication.Companion.getInstance().getString(R.string.unknown),
                            "",
                            "",
                            String.valueOf(TimeUtils.formatDate(start)),
                            start,
                            TimeUtils.formatDuration(Long.parseLong(duration)),
                            file.getPath(),
                            false,
                            "voice",
                            false,
                            null,
                            0,
                            0
                    ));
                    // Backup needs both a signed-in Google account and the premium preference; the
                    // service gets the file's absolute path under this extra key.
                    if (GoogleSignIn.getLastSignedInAccount(this) != null
                            && getPref().isPremium()) {
                        startService(new Intent(this, BackupService.class)
                                .putExtra("bundle_file_path", file.getAbsolutePath()));
                    }
                    MainActivity.RecordingListener instance = MainActivity.Companion.getInstance();
                    if (instance != null) {
                        // The Kotlin default-argument bridge with mask 1 calls refresh with its
                        // first parameter left at its default.
                        MainActivity.RecordingListener.DefaultImpls.refresh$default(instance, null, 1, null);
                    }

                    // The id is narrowed to int because the lookup takes an int.
                    RecordingLog recordingLog = dao.getById((int) id);
                    // Fragment transactions must run on the main thread, so the dialog is posted
                    // there.
                    runOnUiThread(() -> showPlayerDialog(recordingLog));

                    AppLogger.log("BaseActivity", "all: " + dao.getAll().size());
                    AppLogger.log("BaseActivity", "SAVED: " + file.getPath());
                }
            }
        }).start();
    }

    private void showPlayerDialog(final RecordingLog log) {
        // An existing dialog with this tag makes the call a no-op, so quick successive saves never
        // stack dialogs.
        if (getSupportFragmentManager().findFragmentByTag(PlayerDialog.Companion.getTag()) != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PlayerDialog playerDialog = PlayerDialog.Companion.newInstance(log, -1);
        playerDialog.show(transaction, PlayerDialog.Companion.getTag());
    }

    private void setListeners() {
        ((FloatingActionButton) findViewById(R.id.fabPlay)).setOnClickListener(v -> {
            AppLogger.log("TESTRECOREDER", "isRecording: " + isRecording);
            // One button serves as both start and stop; isRecording picks the branch.
            if (isRecording) {
                ((Chronometer) findViewById(R.id.chronometer)).stop();
                isRecording = false;
                if (recorder != null) {
                    recorder.stop();
                }
                ((FloatingActionButton) findViewById(R.id.fabPlay)).setImageResource(2131230967);
                ((AppCompatTextView) findViewById(R.id.tvRecord)).setText(getString(2131886622));
                // The save is launched before the reset so that this take's values are captured
                // first.
                saveRecording();
                resetRecorder();

            } else {
                // Stamped before initRecorder, so a failed start still overwrites it; the next
                // successful start stamps it again.
                start = System.currentTimeMillis();// (i.e. clock time of the phone).
                try {
                    initRecorder();
                } catch (Exception e) {
                    // The recorder could not start, e.g. the microphone is busy; the next tap tries again.
                    AppLogger.log("TESTRECOREDER", "initRecorder: " + e);
                    // Returning here leaves the chronometer stopped and the button and label in
                    // their idle state.
                    return;
                }
                ((Chronometer) findViewById(R.id.chronometer)).start();
                ((FloatingActionButton) findViewById(R.id.fabPlay)).setImageResource(2131230985);
                ((AppCompatTextView) findViewById(R.id.tvRecord)).setText(getString(2131886421));
            }
        });
        // This view and the premium label both open the purchase screen with the same extras;
        // bindView hides both for premium users.
        findViewById(R.id.viewAnonymous).setOnClickListener(v -> {
            // Extras from the companion-built intent are copied onto an explicit intent for
            // PurchasesActivity.
            Intent intent = PurchasesActivity.Companion.createIntent(false, true);
            startActivity(new Intent(this, PurchasesActivity.class).putExtras(intent));
        });
        ((AppCompatTextView) findViewById(R.id.tvPremium3)).setOnClickListener(v -> {
            Intent intent = PurchasesActivity.Companion.createIntent(false, true);
            startActivity(new Intent(this, PurchasesActivity.class).putExtras(intent));
        });
    }

    @Override
    public void bindView(@Nullable Bundle savedInstanceState) {
        // Runs first so the helper and folder exist before any stop tap can reach saveRecording.
        initFFMPEG();
        if (getPref().isPremium()) {
            ViewExtensionsKt.hide(findViewById(R.id.viewAnonymous));
            ViewExtensionsKt.hide(findViewById(R.id.tvPremium3));
        }
        ((Chronometer) findViewById(R.id.chronometer)).setText("00:00:00");
        AppUtils.setupToolbar(this, findViewById(R.id.toolbar));

        loadRectangleAd(findViewById(R.id.adView), findViewById(R.id.tvRemoveAd));

        setListeners();
    }

    /**
     * These callbacks do nothing, so saveRecording goes on at once after requesting the conversion
     * and never acts on its result.
     */
    @Override
    public void onExecuteSuccess() {

    }

    @Override
    public void onExecuteFailed() {

    }

    @Override
    public void onExecuteCanceled() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaving mid-take only stops the recorder; saveRecording is not called, so that take gets
        // no row.
        if (isRecording) {
            if (recorder != null) {
                recorder.stop();
            }
        }
    }
}
