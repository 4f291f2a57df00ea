/*
 * Buffers 16 kHz mono 16-bit PCM chunks and tells registered listeners when new chunks arrive and
 * when the audio is complete. The public constructors resolve a URI in one of three ways: an
 * assets path, an Android raw resource copied into app storage, or any other URI read through the
 * content resolver. They then call restart, which posts a LoadResourceTask to a dedicated worker
 * thread. That task opens the audio via openStream and loads it through an AudioLoader whose ready
 * callback calls markFinished. The package-private no-argument constructor gives an empty buffer
 * that a synthesis ResultCollector fills through addResult.
 */
package speech.recognition;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import speech.sdk.common.lib.foundation.base.util.ArgumentChecker;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;
import audio.source.BaseAudioSource;
import audio.source.FileAudioSource;
import audio.source.FileAudioSource2;
import speech.sdk.engine.core.util.concurrent.ClientFactory;
import speech.sdk.engine.core.util.concurrent.FileStore;
import speech.sdk.engine.core.util.concurrent.ResultCallback;
import speech.sdk.engine.core.util.concurrent.WorkerThread;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioSource
{
  protected static String TAG = "c";
  /**
   * Every chunk received so far, in arrival order. Readers copy from it and never drain it, so
   * getResultsFrom can replay from any index; only restart empties it.
   */
  LinkedBlockingQueue<PcmAudioChunk> results = new LinkedBlockingQueue();
  private ResultCallback executor = ClientFactory.createCallback();
  /**
   * Thread on which LoadResourceTask runs; restart starts it only the first time.
   */
  private WorkerThread worker = ClientFactory.createWorkerThread();
  /**
   * The public constructor sets path for assets URIs and uri otherwise; openStream and openSource
   * branch on whether uri is null.
   */
  private Uri uri;
  private Context context;
  private String path;
  
  public interface AudioSourceListener
  {
    void onFinished(AudioSource source);
    
    void onDataAvailable(AudioSource source);
  }
  
  /**
   * Set by markFinished and cleared by restart; addListener reads it to replay a completion that a
   * late listener missed.
   */
  private boolean finished = false;
  private Object lock = new Object();
  private Set<AudioSourceListener> listeners = new HashSet();
  
  /**
   * The thread-state check is needed because a Java Thread can be started only once, so a second
   * restart reuses the running worker and only posts another task.
   */
  private void restart()
  {
    this.results.clear();
    this.finished = false;
    if (this.worker.getThread().getState() == Thread.State.NEW) {
      this.worker.start();
    }
    this.worker.getHandler().post(new LoadResourceTask(this));
  }
  
  /**
   * Example: for the path "sounds/beep.pcm", start is 11 and end is 6, giving extension ".pcm",
   * location "sounds" and filename "beep". The path must contain a '/' and, after it, a '.', or
   * substring throws StringIndexOutOfBoundsException.
   */
  FileAudioSource openStream()
    throws FileNotFoundException
  {
    FileAudioSource audioSource = null;
    if (null == this.uri) {
      int start = this.path.lastIndexOf(".");
      int end = this.path.lastIndexOf("/");
      

      String extension = this.path.substring(start, this.path.length());
      
      String location = this.path.substring(0, end);
      
      String filename = this.path.substring(end + 1, start);
      FileStore store = ClientFactory.createFileStore(ClientFactory.getStorage(this.context), extension, location);
      audioSource = new FileAudioSource(AudioType.PCM16_16K, filename, store, true);
    }
    else {
      // The content resolver throws FileNotFoundException when the URI cannot be opened;
      // LoadResourceTask catches it and gives up.
      InputStream inputStream = null;
      inputStream = this.context.getContentResolver().openInputStream(this.uri);
      audioSource = new FileAudioSource(AudioType.PCM16_16K, inputStream);
    }
    return audioSource;
  }
  
  /**
   * Opens the audio as a FileAudioSource2 instead. In the URI branch the content stream is opened
   * and closed at once, so an unreadable URI still throws FileNotFoundException, and the source is
   * built from the URI's path.
   */
  BaseAudioSource<PcmAudioChunk> openSource()
    throws FileNotFoundException
  {
    FileAudioSource2 audioSource2 = null;
    int start;
    int end;
    String extension;
    String location;
    String filename;
    if (null == this.uri) {
      start = this.path.lastIndexOf(".");
      end = this.path.lastIndexOf("/");
      

      extension = this.path.substring(start, this.path.length());
      
      location = this.path.substring(0, end);
      
      filename = this.path.substring(end + 1, start);
      
      audioSource2 = new FileAudioSource2(AudioType.PCM16_16K, filename);
    } else {
      InputStream inputStream = null;
      inputStream = this.context.getContentResolver().openInputStream(this.uri);
      closeQuietly(inputStream, this.uri + " input stream");
      audioSource2 = new FileAudioSource2(AudioType.PCM16_16K, this.uri.getPath());
    }
    return audioSource2;
  }
  
  /**
   * Gives an empty buffer with no context, URI or path, and it never calls restart; data arrives
   * only through addResult, as ResultCollector does for synthesis.
   */
  AudioSource() {}
  
  /**
   * Setting the flag and notifying under the lock keeps the completion from interleaving with
   * addResult or with the buffered-data replay in addListener.
   */
  void markFinished()
  {
    synchronized (this.lock) {
      this.finished = true;
      notifyFinished();
    }
  }
  
  /**
   * Listeners are called synchronously on the caller's thread and receive only the source, so they
   * fetch chunks themselves, for example with getResultsFrom.
   */
  void notifyDataAvailable() {
    for (AudioSourceListener listener : this.listeners) {
      listener.onDataAvailable(this);
    }
  }
  
  void notifyFinished()
  {
    for (AudioSourceListener listener : this.listeners) {
      listener.onFinished(this);
    }
  }
  
  public AudioSource(Context context, int resourceId, PcmFormat pcmFormat)
  {
    this(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId), pcmFormat);
  }
  
  public AudioSource(Context context, Uri uri, PcmFormat pcmFormat) { this();
    ArgumentChecker.checkNotNull("context", context);
    ArgumentChecker.checkNotNull("uri", uri);
    ArgumentChecker.checkNotNull("pcmFormat", pcmFormat);
    // Only signed 16-bit, 16000 Hz, single-channel PCM is accepted, which matches the PCM16_16K
    // type both openers use.
    if ((pcmFormat.getFormat() != PcmFormat.SampleFormat.SignedLinear16) || (pcmFormat.getSampleRate() != 16000) || (pcmFormat.getChannels() != 1)) {
      throw new IllegalArgumentException("Invalid PcmFormat");
    }
    this.context = context;
    
    // The URI must have a scheme, because getScheme returns null for a relative URI and equals
    // would then throw NullPointerException.
    if (uri.getScheme().equals("assets"))
    {
      // For assets URIs, uri stays null, which sends openStream down its FileStore branch.
      this.path = uri.getPath();
    } else if (uri.getScheme().equals("android.resource"))
    {
      // If copying the resource fails, resourceToUri returns null and the constructor returns
      // before restart, so nothing is loaded.
      this.uri = resourceToUri(uri.getLastPathSegment());
      if (this.uri == null) {
        return;
      }
    }
    else
    {
      this.uri = uri;
    }
    // Loading runs on the worker thread, so the constructor returns before any audio is read.
    restart();
  }
  
  /**
   * The chunk is appended and listeners are notified before the lock is released.
   */
  void addResult(PcmAudioChunk result)
  {
    synchronized (this.lock) {
      this.results.add(result);
      notifyDataAvailable();
    }
  }
  
  /**
   * Walks the queue and copies the chunks at index start and beyond. With 5 buffered chunks and
   * start 3 it returns chunks 3 and 4; a start of 5 or more gives an empty list, and a negative
   * start gives every chunk.
   */
  List<PcmAudioChunk> getResultsFrom(int start)
  {
    int idx = 0;
    List<PcmAudioChunk> ret = new ArrayList();
    for (PcmAudioChunk result : this.results) {
      if (idx++ >= start) {
        ret.add(result);
      }
    }
    return ret;
  }
  
  /**
   * Adding the same listener twice has no effect because listeners is a Set. If chunks are already
   * buffered, onDataAvailable fires at once, and since notifyDataAvailable loops over the whole
   * set, every other listener hears it too. The same applies to onFinished when loading has
   * already completed.
   */
  void addListener(AudioSourceListener listener)
  {
    synchronized (this.lock) {
      this.listeners.add(listener);
      if (!this.results.isEmpty()) {
        notifyDataAvailable();
      }
    }
    if (this.finished) {
      notifyFinished();
    }
  }
  
  // Copies the raw resource into the app's "audios" directory and returns a file URI for it.
  private Uri resourceToUri(String id)
  {
    // Every failure logs and returns null: a missing last segment, a non-numeric segment, an id
    // unknown to Resources, or an I/O error while copying.
    if (null == id)
    {
      Log.e(TAG, "Resource ID not found");
      return null;
    }
    int intId;
    try
    {
      intId = Integer.parseInt(id);
    } catch (NumberFormatException e) {
      Log.e(TAG, "Resource ID cannot be parsed");
      return null;
    }
    String resourceName;
    try
    {
      resourceName = this.context.getResources().getResourceEntryName(intId);
    } catch (Resources.NotFoundException e) {
      Log.e(TAG, "Resource ID not found");
      return null;
    }
    // The copy is named after the resource entry; for example, entry beep becomes beep.pcm16k.
    String fileName = resourceName + ".pcm16k";
    File file;
    try {
      // getDir creates the directory when it is missing, and mode 0 makes it private to the app.
      File destinationDir = this.context.getDir("audios", 0);
      file = copyResource(this.context, fileName, intId, destinationDir, fileName);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    String path = "file://" + file.getAbsolutePath();
    return Uri.parse(path);
  }
  
  /**
   * Copies only when the destination file is absent, so later sources for the same resource reuse
   * it. On an I/O error the partial file is deleted before the error is rethrown, so the next
   * attempt copies again instead of reading a truncated file. Both streams are closed in finally
   * either way.
   */
  private File copyResource(Context context, String fileName, int resId, File audiosDir, String destinationFileName)
    throws IOException
  {
    File audioFile = new File(audiosDir, destinationFileName);
    if (!audioFile.exists()) {
      InputStream inputStream = null;
      OutputStream outputStream = null;
      try {
        inputStream = context.getResources().openRawResource(resId);
        outputStream = new FileOutputStream(audioFile);
        copyStream(inputStream, outputStream);
      } catch (IOException e) {
        audioFile.delete();
        throw e;
      } finally {
        closeQuietly(inputStream, resId + " file" + " from assets");
        closeQuietly(outputStream, audioFile + " destination file");
      }
    }
    return audioFile;
  }
  
  /**
   * Copies in 1024-byte blocks until read returns -1, then closes the output. The later close in
   * copyResource is then a no-op, as Closeable allows.
   */
  private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException
  {
    try {
      byte[] buffer = new byte[1024];
      int size;
      while ((size = inputStream.read(buffer)) != -1)
        outputStream.write(buffer, 0, size);
      outputStream.close();
    }
    catch (IOException e) {
      Log.d(TAG, "Cannot copy inputStream to outputStream");
      throw e;
    }
  }
  
  /**
   * Accepts null and logs instead of throwing, so a cleanup failure never replaces the exception
   * already in flight.
   */
  private void closeQuietly(Closeable closeable, String closeableDescription) {
    if (null != closeable) try {
        closeable.close();
      } catch (IOException e) {
        Log.d(TAG, "Cannot close " + closeableDescription);
      }
  }
}
