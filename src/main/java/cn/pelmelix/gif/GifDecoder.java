package cn.pelmelix.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * Decodes an animated face (GIF) into frames, through the framework's Movie: frames are taken
 * every FRAME_MS over the animation's length (one frame when it has none).
 */
public class GifDecoder {
    static final int FRAME_MS = 100;
    private Movie movie;
    private int frameCount;
    private int current;

    public void read(InputStream in) {
        movie = Movie.decodeStream(in);
        int duration = movie == null ? 0 : movie.duration();
        frameCount = Math.max(1, duration / FRAME_MS);
        current = 0;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getDelay(int index) {
        return FRAME_MS;
    }

    public Bitmap getFirstFrame() {
        current = 0;
        return frame(0);
    }

    public Bitmap nextFrame() {
        current = (current + 1) % frameCount;
        return frame(current);
    }

    private Bitmap frame(int index) {
        int w = movie == null ? 1 : Math.max(1, movie.width());
        int h = movie == null ? 1 : Math.max(1, movie.height());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (movie != null) {
            movie.setTime(index * FRAME_MS);
            movie.draw(new Canvas(bitmap), 0, 0);
        }
        return bitmap;
    }
}
