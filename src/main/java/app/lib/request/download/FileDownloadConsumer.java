/*
 * An RxJava mapping step that streams an OkHttp response body into a fixed target file, replacing
 * any earlier contents and creating missing parent folders first, then emits that file.
 */
package app.lib.request.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/** Writes a downloaded body into the target file (making its folder) and gives the file on. */
public class FileDownloadConsumer implements Function<ResponseBody, File> {

    private final File target;

    public FileDownloadConsumer(File target) {
        this.target = target;
    }

    @Override
    public File apply(ResponseBody body) throws IOException {
        File dir = target.getParentFile();
        // A target with no parent path skips this; a failed mkdirs aborts before the file is
        // opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Runs even when writing throws, so the response body is never left open.
            body.close();
        }
        return target;
    }
}
