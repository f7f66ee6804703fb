/*
 * Opens a 44.1 kHz, 16-bit PCM AudioRecord in the constructor and starts it, so a subclass can
 * read bufferSize-byte chunks from audioRecord once super returns. channelCount and bufferSize are
 * set before createRecord runs, because it uses both. release stops and frees the record when
 * recording ends.
 */
package audio.recording;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/** Abstract class for audio sources. */
public abstract class AudioSource {

  public static void init(Context context) {}

  public final AudioRecord audioRecord;
  public final int bufferSize;
  public final int channelCount;
  public final RecordingSession callback;
  public Context context;

  public AudioSource(Context context, String channelConfig, RecordingSession callback, int source) {
    this.context = context;
    // Any value other than "mono" gives stereo; for example, "stereo" or "left" both give 2.
    this.channelCount = channelConfig.equals("mono") ? 1 : 2;
    this.callback = callback;
    bufferSize =
        AudioRecord.getMinBufferSize(
            44100,
            channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT);
    audioRecord = createRecord(source);
    // An IllegalStateException from startRecording is ignored, so construction still completes
    // with a record that did not start.
    try {
      audioRecord.startRecording();
    } catch (IllegalStateException e) {
      // Do nothing
    }
  }

  // Falls back to audio source 6 when the requested source cannot be initialized.
  public final AudioRecord createRecord(int source) {
    AudioRecord record;
    try {
      // The record's internal buffer is ten times the platform minimum, so a minimum of 3584 bytes
      // gives 35840.
      record =
          new AudioRecord(
              source,
              44100,
              channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
              AudioFormat.ENCODING_PCM_16BIT,
              bufferSize * 10);
      if (record.getState() == AudioRecord.STATE_INITIALIZED) callback.onSourceSelected(source);
      // An uninitialized record becomes an exception, so the catch below handles it the same way
      // as a constructor failure.
      if (record.getState() != AudioRecord.STATE_INITIALIZED)
        throw new RecordingException("Unable to initialize AudioRecord");
    } catch (Exception e) {
      record =
          new AudioRecord(
              MediaRecorder.AudioSource.VOICE_RECOGNITION,
              44100,
              channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO,
              AudioFormat.ENCODING_PCM_16BIT,
              bufferSize * 10);
      // The fallback is reported only if it initialized; otherwise it is returned uninitialized
      // and no source is reported.
      if (record.getState() == AudioRecord.STATE_INITIALIZED) callback.onSourceSelected(MediaRecorder.AudioSource.VOICE_RECOGNITION);
    }
    return record;
  }

  public void release() {
    try {
      if (audioRecord != null) {
        // stop comes before release; an IllegalStateException from either is ignored.
        audioRecord.stop();
        audioRecord.release();
      }
    } catch (IllegalStateException e) {
      // do nothing
    }
  }
}
