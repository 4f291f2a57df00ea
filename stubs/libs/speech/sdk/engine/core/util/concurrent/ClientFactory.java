/*
 * Stand-in for the speech SDK's factory of threads, callbacks and file stores (speech.sdk.engine.core.util.
 * concurrent), which no registry serves: callbacks run on the main thread, worker threads are HandlerThreads, and a
 * file store opens the app's assets of one folder and extension.
 */
package speech.sdk.engine.core.util.concurrent;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ClientFactory {
    public static ResultCallback createCallback() {
        return new ResultCallback(new Handler(Looper.getMainLooper()));
    }

    public static WorkerThread createWorkerThread() {
        return new WorkerThread();
    }

    public static AssetManager getStorage(Context context) {
        return context.getAssets();
    }

    public static FileStore createFileStore(AssetManager assets, String extension, String location) {
        return name -> {
            try {
                return assets.open((location + "/" + name + extension).replaceFirst("^/", ""));
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        };
    }
}
