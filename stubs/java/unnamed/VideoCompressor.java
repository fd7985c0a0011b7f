/*
 * Stand-in for SiliCompressor's video compressor (com.iceteck.silicompressorr, not served by Maven
 * Central) under a renamed name. Transcoding is a device codec's work: the video is copied
 * unchanged into the destination dir, and the copy's path is returned as the compressed file's.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoCompressor {

    private final Context context;

    private VideoCompressor(Context context) {
        this.context = context;
    }

    public static VideoCompressor with(Context context) {
        return new VideoCompressor(context);
    }

    /**
     * Writes the "compressed" video (outWidth x outHeight at bitrate, unchanged here) into destDir
     * and returns its path.
     */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate) throws URISyntaxException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        String name = "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot copy " + videoFilePath + " to " + target, e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return target.getPath();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
