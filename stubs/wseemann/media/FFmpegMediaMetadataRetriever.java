// Stand-in for wseemann's FFmpegMediaMetadataRetriever (its FFmpeg build is not served): reads the
// metadata through the platform's android.media.MediaMetadataRetriever.
package wseemann.media;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class FFmpegMediaMetadataRetriever {

    public static final String METADATA_KEY_DURATION = "duration";

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) throws IllegalArgumentException {
        retriever.setDataSource(path);
    }

    /** Returns null for a key the platform retriever does not know, or a value it does not hold. */
    public String extractMetadata(String key) {
        if (METADATA_KEY_DURATION.equals(key)) {
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        }
        return null;
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }
}
