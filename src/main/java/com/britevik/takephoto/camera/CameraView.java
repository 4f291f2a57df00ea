package com.britevik.takephoto.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Camera preview over the device camera (android.hardware.Camera): start opens the camera of the
 * chosen facing and starts the preview, the picture size follows the chosen aspect ratio, and
 * takePicture hands the JPEG bytes to the callbacks.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public static final int FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /** What the view reports: the camera opened or closed, and a picture taken. */
    public abstract static class CameraStateCallback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    private final List<CameraStateCallback> callbacks = new ArrayList<>();
    private final SurfaceView preview;
    private Camera camera;
    private int facing = FACING_BACK;
    private AspectRatio aspectRatio;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addCallback(CameraStateCallback callback) {
        callbacks.add(callback);
    }

    /** Opens the camera of the current facing; nothing happens when the device has none. */
    public void start() {
        if (camera != null) {
            return;
        }
        int id = findCameraId();
        if (id < 0) {
            return;
        }
        camera = Camera.open(id);
        applyAspectRatio();
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException ignored) {
            // the preview starts without a display until the surface is created
        }
        camera.startPreview();
        for (CameraStateCallback callback : callbacks) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        for (CameraStateCallback callback : callbacks) {
            callback.onCameraClosed(this);
        }
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    private int findCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public int getFacing() {
        return facing;
    }

    /** Switching the facing reopens the camera when it is open. */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    /** The ratios of the open camera's picture sizes, in order, as a plain set (a null ratio is not in it); empty while no camera is open. */
    public Set<AspectRatio> getSupportedAspectRatios() {
        Set<AspectRatio> ratios = new TreeSet<>();
        if (camera != null) {
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                ratios.add(AspectRatio.of(size.width, size.height));
            }
        }
        return new LinkedHashSet<>(ratios);
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        applyAspectRatio();
    }

    /** Picks the largest picture size of the chosen ratio. */
    private void applyAspectRatio() {
        if (camera == null || aspectRatio == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (aspectRatio.equals(AspectRatio.of(size.width, size.height))
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPictureSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                for (CameraStateCallback callback : callbacks) {
                    callback.onPictureTaken(CameraView.this, data);
                }
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException ignored) {
                // no preview on this surface
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
