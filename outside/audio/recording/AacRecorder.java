package audio.recording;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import lombok.SneakyThrows;

/**
 * Recorder for AAC format using mediacodec.
 *
 * <p>This recorder encodes PCM audio to AAC format and writes ADTS frames to a file. Metadata are
 * NOT added for ADTS AAC.
 */
public class AacRecorder extends AudioSource implements Runnable {

  public final MediaCodec codec;
  public final int bitRate;
  public File outputFile;
  public int source;

  public AacRecorder(
      Context context,
      File outputFile,
      String quality,
      String channel,
      RecordingSession callback,
      int source) {
    super(context, channel, callback, source);
    this.source = source;
    this.outputFile = outputFile;
    switch (quality) {
      case "aac_hi":
        bitRate = 128000;
        break;
      case "aac_med":
        bitRate = 64000;
        break;
      case "aac_bas":
        bitRate = 32000;
        break;
      default:
        bitRate = 64000;
        break;
    }
    // super has set bufferSize and channelCount and the switch has set bitRate; createEncoder
    // reads all three.
    codec = createEncoder(bufferSize);
    codec.start();
  }

  /** Creates ADTS header for AAC frames. */
  public final byte[] createAdtsHeader(int packetLen) {
    // The ADTS frame length counts the 7 header bytes. Example: packetLen 364 gives adtsLen 371,
    // stored as 0 in byte 3, 46 (0x2E) in byte 4 and 3 << 5 in byte 5.
    final int adtsLen = packetLen + 7;
    byte[] header = new byte[7];
    header[0] = (byte) 0xFF;
    // 12-bit sync word, MPEG-4, no CRC, so the header stays 7 bytes.
    header[1] = (byte) 0xF1;
    // AAC LC profile and the 44.1 kHz sampling frequency index
    header[2] = (byte) ((((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6) | (4 << 2)) & 0xFF);
    // The 3-bit channel configuration straddles bytes 2 and 3: its high bit here, its low two bits
    // in byte 3.
    header[2] |= (byte) ((channelCount >> 2) & 0xFF);
    header[3] = (byte) (((channelCount & 3) << 6) & 0xFF);
    header[3] |= (byte) (((adtsLen >> 11) & 3) & 0xFF);
    header[4] = (byte) ((adtsLen >> 3) & 0xFF);
    header[5] = (byte) (((adtsLen & 7) << 5) & 0xFF);
    // These five bits plus the top six of 0xFC give buffer fullness 0x7FF (variable bit rate); the
    // low two bits of byte 6 mean one raw data block.
    header[5] |= (byte) 0x1F;
    header[6] = (byte) 0xFC;
    return header;
  }

  /** Creates AAC encoder with specified parameters. */
  @SneakyThrows
  public final MediaCodec createEncoder(int bufferSize) {
    MediaFormat format = new MediaFormat();
    format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
    format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
    format.setInteger(
        MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);

    try {
      MediaCodec mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
      mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      return mediaCodec;
    } catch (IOException e) {
      throw new RecordingException("Cannot create mediacodec: " + e.getMessage());
    }
  }

  /** Reads PCM data from AudioRecord and feeds it to encoder. */
  public final boolean feedInput(
      AudioRecord audioRecord, MediaCodec codec, ByteBuffer[] inputBuffers, boolean isRecording) {
    byte[] data = new byte[bufferSize];
    int len = audioRecord.read(data, 0, bufferSize);
    // A negative read (an error code) or a codec error ends recording; a zero-length read still
    // queues a buffer.
    if (len < 0) return false;

    try {
      // Waits up to 10 ms; if no input buffer frees up, this chunk is not queued.
      int inIndex = codec.dequeueInputBuffer(10000);
      if (inIndex >= 0) {
        ByteBuffer inBuf = inputBuffers[inIndex];
        ((Buffer) inBuf).clear();
        inBuf.put(data);
        codec.queueInputBuffer(inIndex, 0, len, 0, isRecording ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      }
    } catch (IllegalStateException e) {
      // The codec has encountered an error: recording ends and the failure is reported.
      return false;
    }
    return true;
  }

  /** Retrieves encoded data from encoder and writes it to file. */
  public final void drainOutput(
      MediaCodec codec,
      ByteBuffer[] outputBuffers,
      MediaCodec.BufferInfo info,
      OutputStream out)
      throws IOException {
    try {
      // Timeout 0 never blocks; the loop drains every ready buffer until the codec has none.
      int outIndex = codec.dequeueOutputBuffer(info, 0);
      while (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
        if (outIndex >= 0) {
          ByteBuffer buf = outputBuffers[outIndex];
          ((Buffer) buf).position(info.offset);
          ((Buffer) buf).limit(info.offset + info.size);

          // Codec-config buffers are not written; each ADTS header carries profile, rate and
          // channels.
          if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
            byte[] header = createAdtsHeader(info.size);
            out.write(header);
            byte[] data = new byte[buf.remaining()];
            buf.get(data);
            out.write(data);
          }

          ((Buffer) buf).clear();
          codec.releaseOutputBuffer(outIndex, false);
        } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
          outputBuffers = codec.getOutputBuffers();
        }
        outIndex = codec.dequeueOutputBuffer(info, 0);
      }
    } catch (IllegalStateException e) {
      // The codec has encountered an error: recording ends and the failure is reported.
      throw new IOException("Recorder has encountered an error", e);
    }
  }

  @Override
  public void run() {
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
    ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

    try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {

      // Recording runs until this thread is interrupted.
      while (!Thread.interrupted()) {
        if (!feedInput(audioRecord, codec, codecInputBuffers, Thread.currentThread().isAlive())) {
          throw new RecordingException("Recorder failed. Aborting...");
        }
        drainOutput(codec, codecOutputBuffers, bufferInfo, fileOutputStream);
      }
    } catch (RecordingException | IOException e) {
      // try-with-resources has already closed the stream here, so the partial file can be deleted.
      outputFile.delete();
      callback.onFailure();
      init(context);
    } finally {
      release();
      try {
        // stop may throw in an error state; release still runs.
        codec.stop();
      } catch (IllegalStateException e) {
        // Do nothing. Recorder has encountered an error.
      }
      codec.release();
    }
  }
}
